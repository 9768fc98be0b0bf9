/*
 * Holds the response to a withdrawal request: a status code, a message, and data with the balance
 * left afterwards.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.bean;

/**
 * /api/m1/withdrawal/ti-xian 的返回：提现申请结果。
 * WithdrawalActivity 和 AWithdrawalActivity 用 data.user_nums 刷新可用余额。
 */
public class WithDrawalBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 提现后的钱包信息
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
     * Null when the response omits data, so code should be checked before reading the balance.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 提现后的钱包信息。
     */
    public static class DataBean {

        // 提现后的可用余额，以字符串下发
        private String user_nums;

        /**
         * Kept as a string, so it can be shown exactly as sent with no float rounding; parse it
         * only if arithmetic is needed.
         */
        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }
    }
}
