/*
 * Holds the reply to a reward request as a plain data holder: the outer object carries the status
 * code and message, and the nested DataBean carries the reward result.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean;

/**
 * /api/m1/new-redbag/redbag-reward 的返回：打赏红包发送者。code 1002 为余额不足。
 */
public class RedbagRewardBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 打赏结果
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
     * 打赏结果。
     */
    public static class DataBean {

        // 广告余额
        private String ad_money;
        // 打赏金额
        private String reward_amount;
        // 打赏人数
        private int reward_people;

        /**
         * The balance and the amount arrive as text, so any arithmetic on them needs parsing
         * first; only the head count is already a number.
         */
        public String getAd_money() {
            return ad_money;
        }

        public void setAd_money(String ad_money) {
            this.ad_money = ad_money;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        public int getReward_people() {
            return reward_people;
        }

        public void setReward_people(int reward_people) {
            this.reward_people = reward_people;
        }
    }
}
