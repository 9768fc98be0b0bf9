/*
 * Result of spending diamonds on a title purchase: code tells success or failure, and
 * data.ad_money gives the diamonds left afterwards. Plain getters and setters, with no logic.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment.bean;

/**
 * /api/m1/main/buy-times 的返回：用钻石购买头衔的结果。
 * code 11 为余额不足。
 */
public class TitleRechargeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 购买后的钻石信息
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 购买后的钻石信息。
     */
    public static class DataBean {

        // 购买后剩余的钻石数
        private String ad_money;

        /**
         * The remaining diamonds come back as a String, so parse it to a number before comparing
         * or adding.
         */
        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }
    }
}
