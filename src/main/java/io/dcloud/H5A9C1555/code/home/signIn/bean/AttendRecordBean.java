/*
 * Models the sign-in history reply as three nested levels: the status wrapper, one DataBean per
 * month with its display title, and one ListBean per sign-in holding the date and the gold and
 * diamond earned. A screen walks data, then each month's list, to build its rows; the accessors
 * only store and return fields and check nothing.
 */
package io.dcloud.H5A9C1555.code.home.signIn.bean;

import java.util.List;

/**
 * /api/m1/gold/sign-record 的返回：按月分组的签到记录。
 */
public class AttendRecordBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 每月一组
    private List<DataBean> data;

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
     * Stays null until set; nothing here substitutes an empty list, so callers iterating it must
     * check first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个月的签到记录。
     */
    public static class DataBean {

        // 月份标题，如 "十二月"
        private String month_chinese;
        // 当月每次签到
        private List<ListBean> list;

        public String getMonth_chinese() {
            return month_chinese;
        }

        public void setMonth_chinese(String month_chinese) {
            this.month_chinese = month_chinese;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一次签到的日期和所得。
         */
        public static class ListBean {

            // 签到日期
            private String date;
            // 获得的金币
            private String gold;
            // 获得的钻石，"0" 为没有
            private String diamond;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            /**
             * Kept as text like the gold amount, so testing for the no-diamond case is a string
             * comparison with "0", not a numeric one.
             */
            public String getDiamond() {
                return diamond;
            }

            public void setDiamond(String diamond) {
                this.diamond = diamond;
            }
        }
    }
}
