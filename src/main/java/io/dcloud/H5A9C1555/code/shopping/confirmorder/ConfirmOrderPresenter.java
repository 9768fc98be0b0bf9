/*
 * Runs each confirm-order request through mModel and reports the outcome through mView, both
 * inherited from BasePresenter. Every callback sends onFailure to onInternetError and sends
 * onError to onRequestError with the body. On success, the address, order and pay replies are
 * parsed with GsonUtils into a bean whose code decides the path: code 0 calls the matching view
 * method, and any other code shows the bean's msg as a short toast. The settlement reply skips
 * parsing and goes to the view as raw text.
 */
package io.dcloud.H5A9C1555.code.shopping.confirmorder;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.shopping.bean.AddressBean;
import io.dcloud.H5A9C1555.code.shopping.bean.ConfirmationOrderBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {
    @Override
    public void requestAdress(Activity activity) {
        mModel.requestAdress(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
            @Override
            public void onSuccess(Response response, String body) {
                XLog.i("收货地址接口："+body);
                AddressBean addressBean = GsonUtils.gsonFrom(body, AddressBean.class);
                // When gsonFrom yields null, the reply is dropped with no view call and no toast.
                if(addressBean!=null){
                    int code = addressBean.getCode();
                    if(code==0){
                        List<AddressBean.DataBean> data = addressBean.getData();
                        // The list is handed to the view unchecked, so it may be null or empty.
                        mView.setAddress(data);
                    }else{
                        T.showShort(addressBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }
        });
    }

    @Override
    public void requestCommitOrder(Activity activity,String id,int number,String address_id,int is_exchange,String price_id) {
        mModel.requestCommitOrder(activity, id, number, address_id, is_exchange, price_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String body) {
                ConfirmationOrderBean confirmationOrderBean = GsonUtils.gsonFrom(body, ConfirmationOrderBean.class);
                if(confirmationOrderBean!=null){
                    int code = confirmationOrderBean.getCode();
                    if(code==0){
                        // A code-0 reply is passed whole to showExchangeDialog, leaving the view
                        // to read the new order from it.
                        mView.showExchangeDialog(confirmationOrderBean);
                    }else{
                        T.showShort(confirmationOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }
        });
    }

    @Override
    public void orderSettlement(Activity activity, String orderno) {
        mModel.orderSettlement(activity, orderno, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String body) {
                XLog.i(body);
                // The settlement body reaches the view whatever code it carries, so the view has
                // to check it.
                mView.setOrderSettlement(body);
            }

            @Override
            public void onError(Response response, String body) {
                mView.onRequestError(body);
            }
        });
    }

    @Override
    public void requestWxPay(Activity activity, String via_type, String via_id) {

        mModel.requestWxPay(activity, via_type, via_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
            @Override
            public void onSuccess(Response response, String body) {
                WxPayBean wxPayBean1 = GsonUtils.gsonFrom(body, WxPayBean.class);
                if(wxPayBean1!=null){
                    int code = wxPayBean1.getCode();
                    if(code==0){
                        WxPayBean.DataBean data = wxPayBean1.getData();
                        // Code 0 with a null data block ends silently, with no view call and no
                        // toast.
                        if(data!=null){
                            String appid = data.getAppid();
                            String money = data.getMoney();
                            String noncestr = data.getNoncestr();
                            String packageX = data.getPackageX();
                            String partnerid = data.getPartnerid();
                            String sign = data.getSign();
                            String timestamp = data.getTimestamp();
                            String prepayid = data.getPrepayid();
                            // The argument order follows setWxPayResult, with prepayid before sign
                            // and timestamp, which differs from the order the getters are read in.
                            mView.setWxPayResult(appid,money, noncestr, packageX, partnerid, prepayid,  sign, timestamp);
                        }

                    }else{
                        T.showShort(wxPayBean1.getMsg());
                    }

                }

            }
            @Override
            public void onError(Response response, String body) {
                // Pay errors are logged before being passed on; the other error callbacks only
                // forward the body.
                XLog.e(body);
                mView.onRequestError(body);
            }
        });

    }
}
