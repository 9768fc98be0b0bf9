/*
 * Starts a WeChat payment from order parameters the server has already signed. The builder
 * collects seven fields and build() hands the builder to a new WXPayUtils. toWXPayNotSign then
 * registers the app id with a fresh API object, checks that WeChat is installed and sends a PayReq
 * with each field copied unchanged. The outcome arrives later through the pay callback screen, not
 * from this call.
 */
package io.dcloud.H5A9C1555.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.dcloud.H5A9C1555.code.utils.T;

/**
 * 微信支付：用服务器下单返回的参数（已签名）拼成PayReq交给微信。
 * 用法：new WXPayUtils.WXPayBuilder().setAppId(..)...setSign(..).build().toWXPayNotSign(context)
 */
public class WXPayUtils {
    /**
     * Keeps the builder itself rather than a copy, so a setter called after build() still changes
     * what a later payment sends.
     */
    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    // 发起支付（签名由服务器算好，这里不再签名）；没装微信时提示
    public void toWXPayNotSign(Context context) {
        // The API object is created with no app id; registerApp on the next line supplies it, so
        // appId must be set before paying.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(builder.appId);
        // Without WeChat installed, the user sees a short notice and no request is sent.
        if (!api.isWXAppInstalled()) {
            T.showShort("您还未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        api.sendReq(request);
    }

    // 支付参数
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
