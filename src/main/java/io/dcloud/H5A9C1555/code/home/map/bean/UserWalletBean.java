/*
 * Holds the wallet response: code, msg and a data object with the diamond count, balance,
 * membership end time and membership flag, all as strings. Nothing here checks or converts them;
 * callers parse and compare them.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/common/wallet 的返回：钻石、余额和会员信息。
 */
public class UserWalletBean {
    // 0 为成功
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
        // 钻石数
        private String ad_money;
        // 余额（元）
        private String user_nums;
        // 会员到期时间（秒）
        private String vip_end_time;
        // 是否会员，1：是
        private String is_vip;

        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }

        /**
         * The amount in yuan is text. Parse it with BigDecimal to keep cents exact, for example
         * "12.30" stays 12.30 instead of becoming a binary fraction.
         */
        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        /**
         * Seconds as text. Parse it and multiply by 1000 to get milliseconds, for example "86400"
         * becomes 86400000L.
         */
        public String getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        /**
         * Compare with "1".equals(getIs_vip()) so that null or any other value reads as not a
         * member.
         */
        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }
    }
}
