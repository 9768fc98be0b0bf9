/*
 * Holds the result of sending a national message: code, msg and a data object whose only field is
 * the remaining diamond count as text. Read data only after checking code, because it may be null
 * on failure.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/anno/push 的返回：发送全国消息（扣钻石）的结果，data 为剩余钻石数。
 */
public class NationlNewsPushBean {
    // 0 为成功，其他值时提示 msg（如钻石不足）
    private int code;
    private String msg;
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

    public static class DataBean {
        // 剩余钻石数
        private String ad_money;

        /**
         * The count is text, so parse it before comparing; it is null when not set.
         */
        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }
    }
}
