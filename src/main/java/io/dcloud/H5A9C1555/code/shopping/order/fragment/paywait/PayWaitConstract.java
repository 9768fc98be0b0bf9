/*
 * Declares the three MVP roles behind the awaiting-payment order list. The View calls Presenter
 * methods, the Model posts the matching network requests and reports back through BaseCallback,
 * and the results reach the View's setters. Four operations run through all three layers side by
 * side: listing orders, settling an order, deleting an order and requesting WeChat payment data.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;

public interface  PayWaitConstract {
    /**
     * These are the callbacks that deliver results to the screen. setOrderSorder gets the raw
     * response JSON and leaves the parsing to the view, while the other callbacks receive parsed
     * beans or the separate WeChat prepay fields.
     */
    interface  View extends  BaseView{
        void setOrderListDetials(PaymentWaitBean arrayPublicBean);
        void setOrderSorder(String ids);
        void setDeletOrderListener(ArrayPublicBean bean);
        void setWxPayResult(String appid, String money, String noncestr, String orderPackage, String partnerid, String prepayid, String sign, String timestamp);

    }

    /**
     * The Presenter methods mirror the Model methods one for one, without the callback argument;
     * the fragment calls these rather than the Model.
     */
    abstract class Presenter extends BasePresenter<Model,View>{
        public abstract void requestOrder(Activity context,final int page, int status);
        public abstract void orderSorder(Activity context,String orderNo);
        public abstract void deletOrder(Activity context, String orderno, int page);
        public abstract void requestWxPay(Activity context, String via_type, String via_id);

    }

    /**
     * Each method posts one request and reports through the BaseCallback it is given; the third
     * argument of deletOrder is sent to the server as the type field.
     */
    interface Model extends  BaseModel{
        void requestOrder(Activity context,int page, int type,BaseCallback callback);
        void orderSorder(Activity context,String orderno,BaseCallback callback);
        void deletOrder(Activity context,String orderno,int page,BaseCallback callback);
        void requestWxPay(Activity context,String via_type,String via_id,BaseCallback callback);

    }
}
