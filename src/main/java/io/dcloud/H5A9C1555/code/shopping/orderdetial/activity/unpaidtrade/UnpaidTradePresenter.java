/*
 * Connects the unpaid-order screen's view to its model: each presenter method forwards its
 * arguments to the model method of the same name and turns the reply into a call on mView. Replies
 * are parsed with GsonUtils into the matching bean before the view sees them, except the
 * settlement reply, which reaches the view as raw text. mModel and mView come from the base
 * presenter class and must both be set before any of these methods run.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.ArrayPublicBean;
import io.dcloud.H5A9C1555.code.publish.release.bean.WxPayBean;
import io.dcloud.H5A9C1555.code.shopping.bean.OrderDetialBean;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * In every callback onError passes the reply to onRequestError, and onSuccess acts only on code 0.
 * onFailure reaches onInternetError in every call.
 */
public class UnpaidTradePresenter extends UnpaidTradeConstract.Presenter {

    @Override
    public void requestOrderDetial( Activity activity, String orderNo) {
        mModel.requestOrderDetial(activity, orderNo, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {

                XLog.i(result);

                OrderDetialBean orderDetialBean = GsonUtils.gsonFrom(result, OrderDetialBean.class);
                // The view is called only when the reply parses, its code is 0, and both data and
                // its order are non-null. Any other successful reply leaves the view untouched and
                // shows no error.
                if (orderDetialBean != null && orderDetialBean.getCode() == 0) {
                    OrderDetialBean.DataBean data = orderDetialBean.getData();
                    if (data != null) {
                        if (data.getOrder() != null) {
                            mView.setOrderDetial(data);
                        }
                    }

                }

            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });

    }

    @Override
    public void orderSorder( Activity activity, String orderNo) {
        mModel.orderSorder(activity, orderNo, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {

                XLog.i(result);

                // The reply is passed on without parsing or a code check, so the view has to read
                // any error code from the text itself.
                mView.setOrderSorder(result);

            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }
        });
    }

    @Override
    public void deletOrder( Activity activity, String orderNo, int type) {

        mModel.deletOrder(activity, orderNo, type, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {

                XLog.i(result);

                // ArrayPublicBean is read only for its code and msg. On code 0 the server's
                // message, not the raw result, goes to the view, and a nonzero code is dropped
                // silently.
                ArrayPublicBean returnbean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);
                if (returnbean != null) {
                    if (returnbean.getCode() == 0) {
                        mView.setDeletOrder(returnbean.getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }

            @Override
            public void onError(Response response, String result) {
                mView.onRequestError(result);
            }
        });

    }

    @Override
    public void requestWxPay(Activity activity, String viaType, String viaId) {
        mModel.requestWxPay(activity, viaType, viaId, new BaseCallback() {

            @Override
            public void onSuccess(Response response, String result) {
                WxPayBean wxPayBean = GsonUtils.gsonFrom(result, WxPayBean.class);
                if (wxPayBean != null) {
                    if (wxPayBean.getCode() == 0) {
                        WxPayBean.DataBean data = wxPayBean.getData();
                        if (data != null) {
                            String appId = data.getAppid();
                            String money = data.getMoney();
                            String noncestr = data.getNoncestr();
                            String packageX = data.getPackageX();
                            String partnerid = data.getPartnerid();
                            String sign = data.getSign();
                            String timestamp = data.getTimestamp();
                            String prepayid = data.getPrepayid();
                            // The argument order differs from the getter order above: prepayid
                            // comes before sign and timestamp, and it must match setWxPayResult's
                            // parameter list.
                            mView.setWxPayResult(appId, money, noncestr, packageX, partnerid, prepayid, sign, timestamp);
                        }

                    } else {
                        // Only this callback reports a nonzero code itself, as a short toast of
                        // the server's msg.
                        T.showShort(wxPayBean.getMsg());
                    }

                }
            }

            @Override
            public void onError(Response response, String result) {
                // Unlike the other onError handlers, this one also logs the raw reply as an error
                // before telling the view.
                XLog.e(result);
                mView.onRequestError(result);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
            }


            });
    }
}
