/*
 * Result of buying membership with diamonds: code decides success, and on success data gives the
 * new level, the expiry time and ad_money. Every field has a setter as well as a getter, unlike
 * the getter-only beans nearby.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment.bean;

/**
 * /api/m1/vip/buy-vip 的返回：用钻石开通会员的结果。
 * code 11（RedEnvelopedRainActivity）或 1002（MemberRechargeFragment）为余额不足。
 */
public class GetVipMoneyBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 开通后的会员信息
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
     * 开通后的会员信息。
     */
    public static class DataBean {

        // 开通后的广告收益金额
        private String ad_money;
        // 会员等级
        private int level;
        // 会员到期时间（秒）
        private int vip_end_time;

        /**
         * ad_money is text, so callers must parse it before treating it as a number.
         */
        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * The expiry is held in an int, so a value above 2147483647 seconds cannot be stored.
         */
        public int getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(int vip_end_time) {
            this.vip_end_time = vip_end_time;
        }
    }
}
