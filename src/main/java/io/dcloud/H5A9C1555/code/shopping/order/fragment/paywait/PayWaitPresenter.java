/*
 * Connects the pending-payment order screen to its model: each action becomes one model request,
 * and each of the four callbacks turns the reply into a single view call or a toast. On success,
 * most replies are parsed with GsonUtils and accepted only when the code is 0. Failures and error
 * replies go to onInternetError or onRequestError. mModel and mView come from BasePresenter and
 * are used without a null check, so both must be set before any request method is called.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.paywait;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.bean.PaymentWaitBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Every request is forwarded to the model, and its callback is routed back to the view. A response
 * that parses to null reaches no view method, except in requestOrder (onInternetError).
 */
public class PayWaitPresenter extends PayWaitConstract.Presenter{
    /**
     * Loads one page of orders for the given status. A reply that cannot be parsed is reported
     * like a lost connection, so the view resets the same way as after a network failure.
     */
    @Override
    public void requestOrder(Activity activity, int page, int status) {
        mModel.requestOrder(activity, page, status, new BaseCallback() {

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i("待付款接口"+result);
                PaymentWaitBean paymentWaitBean = GsonUtils.gsonFrom(result,PaymentWaitBean.class);
                if(paymentWaitBean!=null){
                    // Only code 0 counts as success. Any other code goes to onRequestError, which
                    // shows the server's msg.
                    if(paymentWaitBean.getCode()==0){
                        mView.setOrderListDetials(paymentWaitBean);
                    }else {
                        mView.onRequestError(paymentWaitBean.getMsg());
                    }
                }else {
                    mView.onInternetError();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The error text is passed on unchanged, so what the user sees is whatever
                // BaseCallback supplies.
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * The raw response body goes to setOrderSorder without parsing or a code check, so the view
     * has to interpret any error payload itself.
     */
    @Override
    public void orderSorder(Activity activity, String order_id) {
        mModel.orderSorder(activity, order_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                mView.setOrderSorder(result);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * position is only passed to the model, and the view callback gets just the parsed bean. A
     * non-zero code shows the server msg as a toast instead of calling onRequestError, so the view
     * gets no call in that case.
     */
    @Override
    public void deletOrder(Activity activity, String orderno, int position) {
        mModel.deletOrder(activity, orderno, position, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ArrayPublicBean arrayPublicBean = GsonUtils.gsonFrom(result,ArrayPublicBean.class);
                if(arrayPublicBean!=null){
                    if(arrayPublicBean.getCode()==0){
                        mView.setDeletOrderListener(arrayPublicBean);
                    }else {
                        T.showShort(arrayPublicBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                mView.onRequestError(errorMsg);
            }
        });
    }

    /**
     * On code 0 with data present, the eight pay fields are read out and passed to setWxPayResult.
     * Code 0 with null data reaches neither the view nor a toast.
     */
    @Override
    public void requestWxPay(Activity activity, String via_type, String via_id) {
        mModel.requestWxPay(activity, via_type, via_id, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onSuccess(Response response, String result) {
                WxPayBean wxPayBean = GsonUtils.gsonFrom(result,WxPayBean.class);
                if(wxPayBean!=null){
                    if(wxPayBean.getCode()==0){
                        WxPayBean.DataBean payData = wxPayBean.getData();
                        if(payData!=null){
                            String appId = payData.getAppid();
                            String money = payData.getMoney();
                            String noncestr = payData.getNoncestr();
                            String packageX = payData.getPackageX();
                            String partnerid = payData.getPartnerid();
                            String sign = payData.getSign();
                            String timestamp = payData.getTimestamp();
                            String prepayid = payData.getPrepayid();
                            // All eight arguments are Strings, so the compiler cannot catch a
                            // swapped pair. Note that prepayid is passed before sign and timestamp
                            // here, although it is read after them above.
                            mView.setWxPayResult(appId,money,noncestr,packageX,partnerid,prepayid,sign,timestamp);
                        }
                    }else {
                        T.showShort(wxPayBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The error is logged before it is forwarded, unlike the other onError handlers in
                // this class.
                XLog.e(errorMsg);
                mView.onRequestError(errorMsg);
            }
        });
    }

}
