/*
 * Order-detail MVP contract: the model posts the request with a callback, the presenter fetches
 * one order by number and forwards the parsed data, and the view renders that order's DataBean.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;

public interface OrderDetialConstract {

    interface Model extends BaseModel {

        void requestOrderDetial(Activity activity, String orderId, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void requestOrderDetial(Activity activity, String orderId);

    }

    interface View extends BaseView {
        /**
         * OrderDetialPresenter calls this only with a DataBean whose order is non-null.
         */
        void setOrderDetial(OrderDetialBean.DataBean bean);
    }
}
