/*
 * Ties the confirm-order screen's view, model and presenter together. The presenter declares the
 * same requests as the model but without the callback, and it turns each model callback into one
 * of the view's methods.
 */
package io.dcloud.H5A9C1555.code.shopping.confirmorder;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.shopping.bean.AddressBean;
import io.dcloud.H5A9C1555.code.shopping.bean.ConfirmationOrderBean;

import java.util.List;

public interface ConfirmOrderContract {
    interface View extends BaseView{
        void setAddress(List<AddressBean.DataBean> data);

        /**
         * Receives the parsed reply to a successful order submission.
         */
        void showExchangeDialog(ConfirmationOrderBean confirmationOrderBean);

        /**
         * Gets the settlement reply as the raw JSON body, unparsed.
         */
        void setOrderSettlement(String json);

        /**
         * 设置微信支付提交结果
         */
        void   setWxPayResult(String appid, String money, String noncestr, String packageX, String partnerid, String prepayid, String sign, String timestamp);

    }
    interface Model extends BaseModel{
        void requestAdress(Activity activity, BaseCallback callback);
        /**
         * is_exchange and price_id reach the server as is_transform and attribute_id, and
         * address_id must parse as an int.
         */
        void requestCommitOrder(Activity activity, String id,int number,String address_id,int is_exchange,String price_id, BaseCallback callback);
        void orderSettlement(Activity activity,String orderno, BaseCallback callback);
        /**
         * Takes no sign or timestamp, unlike the other three requests.
         */
        void   requestWxPay(Activity activity,String  via_type, String via_id, BaseCallback callback);

    }
    abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void requestAdress(Activity activity);
        public abstract void requestCommitOrder(Activity activity, String id,int number,String address_id,int is_exchange,String price_id);
        public abstract void orderSettlement(Activity activity,String orderno);
        public abstract void  requestWxPay(Activity activity,String  via_type, String via_id);
    }
}
