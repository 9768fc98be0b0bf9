/*
 * Ties together the three roles of the order-list screen: the presenter asks the model for one
 * page of orders by status, the model performs the request and answers through a BaseCallback, and
 * the view receives the parsed PaymentWaitBean.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;

public interface ShippedConstract {

    abstract class Presenter extends BasePresenter<Model, View> {
         public abstract void requestOrder(Activity activity, int page, int status);
    }

    interface Model extends BaseModel {
        void requestOrder(Activity activity, int page, int status, BaseCallback callback);
    }

    interface View extends BaseView {
        void setOrderListDetials(PaymentWaitBean bean);
    }
}
