/*
 * Gson model for a leaderboard: code and msg around a DataBean with the current user's standing
 * (UserBean) and the ranked entries (ListBean). Both carry a total as text, whose meaning depends
 * on which board was asked for. Ranking is an int in both, and -1 in UserBean means not ranked. A
 * missing field stays null or 0, since Gson runs the String adapter only for values present in the
 * JSON.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment.bean;

import java.util.List;

/**
 * /api/m1/rank/list 的返回：英雄榜（收益榜、红包榜、邀请榜）的前几名和自己的名次。
 */
public class HeroListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    /**
     * Null when the response has no data field.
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

    public static class DataBean {

        // 当前用户自己的名次
        private UserBean user;
        // 榜单，按名次排列
        private List<ListBean> list;

        /**
         * Null if absent; check before reading ranking.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Keep the server order, which is the rank order.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 当前用户：头像、昵称、名次（-1 为未上榜）和累计数。
         */
        public static class UserBean {

            private String avatar;
            private String nickname;
            // 名次，-1 为未上榜
            private int ranking;
            // 累计收益、红包个数或邀请人数
            private String total;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Test for -1 before showing it as a place number.
             */
            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            /**
             * Text, so parse before arithmetic; an empty string does not parse.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }

        /**
         * 榜上的一名用户。
         */
        public static class ListBean {

            // 名次，从 1 开始
            private int ranking;
            private String nickname;
            private String avatar;
            // 用户等级，整数文本，如 "3"
            private String level;
            // 累计收益、红包个数或邀请人数
            private String total;

            /**
             * Starts at 1, unlike list indices.
             */
            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * Integer text such as "3"; Integer.parseInt throws on an empty or non-numeric value.
             */
            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
