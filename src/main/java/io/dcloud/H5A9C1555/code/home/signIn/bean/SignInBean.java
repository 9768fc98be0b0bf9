/*
 * Models the sign-in page reply: a status wrapper around one DataBean that holds the monthly and
 * lifetime totals as text, today's sign flag, the rule lines and the per-day flags for the current
 * week. A page reads is_sign to decide whether signing is still allowed, shows each RuleBean's
 * text as a line and marks each SignInfoBean's weekday. Nothing here checks or computes; every
 * accessor only stores or returns its field.
 */
package io.dcloud.H5A9C1555.code.home.signIn.bean;

import java.util.List;

/**
 * /api/m1/gold/sign-info 的返回：签到页的统计、规则和本周签到情况。
 */
public class SignInBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 签到信息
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
     * 签到页内容。
     */
    public static class DataBean {

        // 本月签到所得
        private String month_total;
        // 累计签到所得
        private String history_total;
        // 今天是否已签到，0 为还可以签到
        private int is_sign;
        // 签到规则，每条一行
        private List<RuleBean> rule;
        // 本周每天的签到情况
        private List<SignInfoBean> sign_info;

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

        /**
         * The page-level flag and each SignInfoBean's flag share the same zero-means-not-signed
         * rule but are separate values; no code here ties today's entry in sign_info to this one.
         */
        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        /**
         * Both lists stay null until set; nothing here substitutes an empty list.
         */
        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public List<SignInfoBean> getSign_info() {
            return sign_info;
        }

        public void setSign_info(List<SignInfoBean> sign_info) {
            this.sign_info = sign_info;
        }

        /**
         * 一条签到规则。
         */
        public static class RuleBean {

            // 规则文字
            private String rule;

            public String getRule() {
                return rule;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }
        }

        /**
         * 本周某一天的签到情况。
         */
        public static class SignInfoBean {

            // 星期几，1 到 7
            private int week;
            // 是否已签到，0 为未签到
            private int is_sign;

            /**
             * Values run 1 to 7, so a caller mapping them to a zero-based list index must subtract
             * one, e.g. week 3 lands at index 2.
             */
            public int getWeek() {
                return week;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public int getIs_sign() {
                return is_sign;
            }

            public void setIs_sign(int is_sign) {
                this.is_sign = is_sign;
            }
        }
    }
}
