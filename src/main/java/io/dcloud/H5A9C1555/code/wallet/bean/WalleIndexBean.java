/*
 * Models the withdrawal page reply: a code/msg envelope around a DataBean with the available
 * balance, a title and content explanation block, and the list of selectable amounts. None of
 * these classes implements Serializable, unlike MyMoneyBean, so they cannot go into a Bundle as
 * Serializable.
 */
package io.dcloud.H5A9C1555.code.wallet.bean;

import java.util.List;

/**
 * /api/m1/wallet/index 的返回：提现页的可用余额、提现说明和可选的提现金额。
 */
public class WalleIndexBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 提现页数据
    private DataBean data;

    /**
     * An int defaults to 0, so a code that was never set reads the same as success.
     */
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
     * Null unless set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 提现页数据。
     */
    public static class DataBean {

        // 可用余额，以字符串下发
        private String user_nums;
        // 提现说明的标题和内容
        private WithdrawStateBean withdraw_state;
        // 可选的提现金额，按服务器顺序显示
        private List<RechargeListBean> recharge_list;

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        /**
         * Can be null even when the rest of DataBean is filled. content comes back with literal
         * backslash-n sequences unchanged.
         */
        public WithdrawStateBean getWithdraw_state() {
            return withdraw_state;
        }

        public void setWithdraw_state(WithdrawStateBean withdraw_state) {
            this.withdraw_state = withdraw_state;
        }

        /**
         * The same list instance, in server order, with no copy made.
         */
        public List<RechargeListBean> getRecharge_list() {
            return recharge_list;
        }

        public void setRecharge_list(List<RechargeListBean> recharge_list) {
            this.recharge_list = recharge_list;
        }

        /**
         * 提现说明；content 里的换行以字面 \n 下发。
         */
        public static class WithdrawStateBean {

            // 说明标题
            private String title;
            // 说明内容
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * 一个可选的提现金额。
         */
        public static class RechargeListBean {

            // 金额，原样作为提现的 money 提交
            private String value;

            /**
             * Kept as text, so the amount is submitted exactly as received with no float rounding.
             * For example, "0.30" stays "0.30".
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
