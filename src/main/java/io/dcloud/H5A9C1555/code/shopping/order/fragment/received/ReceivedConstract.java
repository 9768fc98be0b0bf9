/*
 * Declares the model, view and presenter contract for the to-be-received order list. The model
 * takes a BaseCallback with every request, while the presenter exposes the same requests without
 * one and reports back through the view's two setters.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;

public interface ReceivedConstract {
    interface Model extends BaseModel{
        void requestOrder(Activity activity, int page, int status, BaseCallback callback);
        /**
         * type is sent to the server as the operation selector; ToReceivedFragment always passes
         * 2.
         */
        void requestToRecieved(Activity activity, String orderno, int type, BaseCallback callback);
    }

    interface View extends BaseView {
        void setOrderListDetials(PaymentWaitBean paymentWaitBean);
        /**
         * Receives the order number that was sent, not anything parsed from the reply.
         */
        void setToRecieved(String orderno);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        public abstract void requestOrder(Activity activity, int page, int status);
        public abstract void requestToRecieved(Activity activity, String orderno, int type);
    }
}
