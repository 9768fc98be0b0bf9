/*
 * Defines the contract for the unpaid-order detail screen, split into view, presenter and model
 * parts. The Presenter declares four requests: load the detail, submit the order for payment,
 * delete it, and fetch WeChat payment parameters. The Model offers the same four operations, each
 * with a BaseCallback added for the result. The View has one result method per request, so a
 * concrete presenter can route each model callback to its matching view method.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;

public interface UnpaidTradeConstract {

    interface View extends BaseView {

        void setOrderDetial(OrderDetialBean.DataBean data);

        void setOrderSorder(String exchageBean);

        void setDeletOrder(String message);

        /**
         * The activity passes these strings straight into the WeChat pay request builder, apart
         * from money.
         */
        void setWxPayResult(String appid, String money, String noncestr, String packages, String partnerid, String prepayId, String sign, String timestamp);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void requestOrderDetial(Activity activity, String order_no);

        public abstract void orderSorder(Activity activity, String order_no);

        /**
         * The activity always passes its fixed type value of 1.
         */
        public abstract void deletOrder(Activity activity, String order_no, int type);

        public abstract void requestWxPay(Activity activity,String via_type,String via_id);
    }


    interface Model extends BaseModel {

        void requestOrderDetial(Activity activity, String order_no, BaseCallback listener);

        void orderSorder(Activity activity, String order_no, BaseCallback listener);

        void deletOrder(Activity activity, String order_no, int type, BaseCallback listener);

        void requestWxPay(Activity activity,String via_type,String via_id,BaseCallback listener);
    }

}
