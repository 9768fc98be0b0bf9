/*
 * Summary for the invitation page: data.rebate_nums, data.fa_money and data.qiang_money, all held
 * as Strings. With getters only, the values are whatever the response held.
 */
package io.dcloud.H5A9C1555.code.mine.invite.bean;

/**
 * /api/m1/agent/index 的返回：可领取的返利、好友发出和抢到的金额
 */
public class MyInvitationBean {
    private int code;
    private String msg;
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

    public static class DataBean {
        /**
         * These three values are text; parse them before doing any arithmetic.
         */
        private String rebate_nums;
        private String fa_money;
        private String qiang_money;

        public String getRebate_nums() {
            return rebate_nums;
        }

        public String getFa_money() {
            return fa_money;
        }

        public String getQiang_money() {
            return qiang_money;
        }
    }
}
