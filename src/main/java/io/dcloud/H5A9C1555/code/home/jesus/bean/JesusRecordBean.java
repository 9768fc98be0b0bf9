/*
 * Holds the lottery history response in three nested levels: an envelope with code, msg and data,
 * a list of per-draw groups, and each group's list of winners. Each type only carries values
 * through plain getters and setters, with no checks or defaults.
 */
package io.dcloud.H5A9C1555.code.home.jesus.bean;

import java.util.List;

/**
 * /api/m1/jesus-apply/lottery-history 的返回：按开奖日期分组的中奖记录。
 */
public class JesusRecordBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 每期一组
    private List<DataBean> data;

    /**
     * An unset code reads as 0, which the field's rule treats as success, so a reply with no code
     * key looks successful.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一期开奖：日期和中奖用户。
     */
    public static class DataBean {

        // 开奖日期
        private String date;
        // 这一期的中奖用户
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Returns the stored reference itself, not a copy, so changing the returned list changes
         * this group; it is null when never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一位中奖用户。
         */
        public static class ListBean {

            private String nickname;
            private String headimgurl;
            // 中奖金额
            private String money;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            /**
             * The amount is text, so any sum or comparison must parse it first and cope with null
             * or non-numeric values.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
