/*
 * Holds the VIP purchase response as code, msg and a nested DataBean of WeChat pay fields. Neither
 * class has setters or constructors, so the values can only be filled reflectively, as Gson does
 * when parsing. A key missing from the JSON leaves its field at the Java default: null for the
 * Strings, 0 for code and timestamp.
 */
package io.dcloud.H5A9C1555.code.home.rain.bean;

import com.google.gson.annotations.SerializedName;

/**
 * /api/m1/vip/buy-vip（pay_type=2）的返回：开通会员的微信支付参数。
 * RedEnvelopedRainActivity 把 data 交给 WXPayUtils。
 */
public class GetVipBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 微信支付参数
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 微信支付参数；timestamp 以数字下发。
     */
    public static class DataBean {

        // 微信 appid
        private String appid;
        // 商户号
        private String partnerid;
        // 预支付交易单号
        private String prepayid;
        // 随机字符串
        private String noncestr;
        // 时间戳（秒）
        private int timestamp;
        // 支付签名
        private String sign;
        // 扩展字段，JSON 键名为 package
        @SerializedName("package")
        private String packageX;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        /**
         * package is a Java keyword and cannot be a field name, so the field is called packageX
         * and the annotation maps it back to that key.
         */
        public String getPackageX() {
            return packageX;
        }
    }
}
