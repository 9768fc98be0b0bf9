/*
 * Starts a WeChat payment in two steps. First, pay(id) posts the id to the recharge endpoint. On a
 * reply with code 0, the reply's data fields go to the private pay overload, which builds a
 * WXPayUtils request and launches it with the Activity. A non-zero code, an error reply and a
 * network failure each end in a T.showShort message, and the latter two also log. No state is kept
 * between requests, so each pay(id) call runs on its own.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.recharge.bean.RechargeBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.wxapi.WXPayUtils;

import okhttp3.Request;
import okhttp3.Response;

public class WxPayNet {

    private final Activity mActivity;
    private final int code;
    private itWxPayNet payDialog;

    public interface itWxPayNet {


        void setPayResult(String appId, String partnerId, String prepayId, String nonceStr, int timeStamp, String sign, String packageValue);

    }


    public WxPayNet(Activity mActivity, int code) {
        this.mActivity = mActivity;
        this.code = code;
    }


    /**
     * The id is the only field sent. The reply arrives later in the callback, so this method
     * returns before any payment starts.
     */
    public void pay(String id) {
        RequestParam params = new RequestParam();
        params.putStr("id", id);
        OkHttpHelper.getInstance().post(mActivity, "/api/m1/main/recharge", params, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                RechargeBean resultBean = GsonUtils.gsonFrom(result, RechargeBean.class);
                // Only code 0 counts as success. Any other code shows the server's msg and goes no
                // further.
                if (resultBean.getCode() == 0) {
                    RechargeBean.DataBean data = resultBean.getData();
                    //数据处理
                    String appId = data.getAppid();                   //微信appid
                    String nonceStr = data.getNoncestr();             //nonceStr
                    String packageValue = data.getPackageX();
                    String prepayId = data.getPrepayid();
                    String partnerId = data.getPartnerid();            //商家id
                    String sign = data.getSign();                      //支付签名
                    // The timestamp arrives as an int and is turned into a string only when it is
                    // passed to the builder.
                    int timeStamp = data.getTimestamp();                //时间戳
                    WxPayNet.this.pay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, packageValue);
                } else {
                    T.showShort(resultBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.e(errorMsg);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This path covers failures that produce no reply at all. It shows a fixed message
                // and logs the exception's string form.
                T.showShort("网络连接失败，请稍后重试");
                XLog.e(String.valueOf(e));
            }
        });
    }


    /**
     * Each server value goes to the builder unchanged except the timestamp, which String.valueOf
     * converts, so 12345 becomes "12345".
     */
    private void pay(String appId, String partnerId, String prepayId, String nonceStr, int timeStamp, String sign, String packageValue) {

        new WXPayUtils.WXPayBuilder().setAppId(appId)
                .setPartnerId(partnerId)
                .setPrepayId(prepayId)
                .setPackageValue(packageValue)
                .setNonceStr(nonceStr)
                .setTimeStamp(String.valueOf(timeStamp))
                .setSign(sign)
                .build()
                .toWXPayNotSign(mActivity);
    }


    public void setWxPayNet(itWxPayNet payDialog) {
        this.payDialog = payDialog;
    }

}
