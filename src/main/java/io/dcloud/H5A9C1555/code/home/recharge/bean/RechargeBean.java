/*
 * Holds the diamond recharge response: code and msg at the top level, and a nested DataBean with
 * the WeChat pay fields. It matches GetVipBean field for field, but it has a setter for every
 * field, so the payment data can also be built or changed in code. Values left unset stay null, or
 * 0 for code and timestamp.
 */
package io.dcloud.H5A9C1555.code.home.recharge.bean;

import com.google.gson.annotations.SerializedName;

/**
 * /api/m1/main/recharge 的返回：钻石充值的微信支付参数。
 * RechargePresenter 和 WxPayNet 把 data 交给 WXPayUtils。
 */
public class RechargeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 微信支付参数
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, so changes made through its setters show in this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        /**
         * Takes an int, like the getter, so data built by hand must be given a seconds value that
         * fits in an int, not milliseconds.
         */
        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * The Java name for the package key, which cannot be used as a field name.
         */
        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }
    }
}
