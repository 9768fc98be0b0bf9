/*
 * Groups the model, view and presenter contracts for the after-sale application list. The
 * presenter takes a page and a status, the model posts the request with them, and the view
 * receives the parsed PaymentWaitBean through setPaymentDetials.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;

public interface ApplyForConstract {
    interface View extends BaseView {
        void setPaymentDetials(PaymentWaitBean paymentWaitBean);
    }

    interface Model extends BaseModel {
        /**
         * page is the page number to fetch, counted from 1 by the fragment. The callback receives
         * the raw response.
         */
        void requestOrder(Activity activity, int page, int status, BaseCallback callback);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestOrder(Activity activity, int page, int status);

    }
}
