/*
 * Holds the parsed reply of a balance payment: a status code, a message and a payload with a
 * member flag and two balances. The classes only carry values through plain getters and setters,
 * with no checks or conversions.
 */
package io.dcloud.H5A9C1555.code.publish.bean;

/**
 * 用余额发布成功（code 0）时的返回：发布后的会员状态和账户余额。
 * code 为 11 时同一段 JSON 再按 PayFaildBean 解析。
 */
public class BalancePayBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    /**
     * Null unless something sets it, and the getter returns it as held.
     */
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

        // 1 为会员
        private int isMaster;
        // 钻石余额
        private String ad_money;
        // 现金余额
        private String user_nums;

        public int getIsMaster() {
            return isMaster;
        }

        public void setIsMaster(int isMaster) {
            this.isMaster = isMaster;
        }

        /**
         * Both balances are kept as text, so any arithmetic or comparison has to parse them first.
         */
        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }
    }
}
