/*
 * Defines the contract for the receipt-confirmation screen. The view shows order details and
 * reacts to a confirmed receipt. The model issues the two network requests. The presenter binds a
 * model to a view through BasePresenter and offers the same two requests without a callback.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;

/**
 * 确认收货页面
 */

public interface GoodsReceiveConstract {
    interface View extends BaseView{
        void setOrderDetial(OrderDetialBean.DataBean bean);

        void setRecieved();
    }

    interface Model extends BaseModel{
        void requestOrderDetial(Activity activity, String order_id , BaseCallback callback);

        void requestToRecieved(Activity activity, String order_id, int type, BaseCallback callback);
    }

    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void requestOrderDetial(Activity activity, String order_id );

        public abstract void requestToRecieved(Activity activity, String order_id, int type);
    }
}
