/*
 * Gson target for the reply to a sign-in request, holding a status code, a message and an optional
 * data block of reward and count values. All data values are kept as strings exactly as they
 * arrive, so no numeric parsing happens here. With Gson's default naming, the snake_case field
 * names are the JSON keys they are read from.
 */
package io.dcloud.H5A9C1555.code.home.signIn.bean;

public class ClickSiginSucessBean {

    /**
     * SignInPresenter treats 0 as success and shows msg for any other value.
     */
    private int code;
    private String msg;
    /**
     * May be null even on success; the presenter checks it before calling setSignInResult.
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

    /**
     * The payload passed to the view after a successful sign-in. Renaming any field changes which
     * JSON key it is filled from.
     */
    public static class DataBean {

        private String sign_reminder;
        private String send_gold;
        private String send_diamond;
        private String user_gold;
        private String user_nums;
        private String month_total;
        private String history_total;

        public String getSign_reminder() {
            return sign_reminder;
        }

        public void setSign_reminder(String sign_reminder) {
            this.sign_reminder = sign_reminder;
        }

        public String getSend_gold() {
            return send_gold;
        }

        public void setSend_gold(String send_gold) {
            this.send_gold = send_gold;
        }

        public String getSend_diamond() {
            return send_diamond;
        }

        public void setSend_diamond(String send_diamond) {
            this.send_diamond = send_diamond;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getUser_nums() {
            return user_nums;
        }

        public void setUser_nums(String user_nums) {
            this.user_nums = user_nums;
        }

        public String getMonth_total() {
            return month_total;
        }

        public void setMonth_total(String month_total) {
            this.month_total = month_total;
        }

        public String getHistory_total() {
            return history_total;
        }

        public void setHistory_total(String history_total) {
            this.history_total = history_total;
        }
    }
}
