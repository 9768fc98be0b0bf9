/*
 * Holds the friends the user has invited: data.status plus data.list, with one entry per friend
 * giving avatar, nickname, gender, level, join time, money sent and the dabao and erbao counts.
 * Every value, counts and amounts included, is a String, so numbers must be parsed before use.
 * Getters only.
 */
package io.dcloud.H5A9C1555.code.mine.invite.bean;

import java.util.List;

/**
 * /api/m1/agent/list 的返回：我邀请的好友（大宝、二宝人数和发放金额）
 */
public class IImInvitaBean {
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
         * status sits beside the list rather than inside each entry, so it describes the whole
         * response.
         */
        private String status;
        private List<ListBean> list;

        public String getStatus() {
            return status;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String headimgurl;
            private String gender;
            private String level;
            private String nickname;
            private String send_money;
            /**
             * dabao_count and erbao_count are digit strings; parse them before comparing or
             * summing.
             */
            private String dabao_count;
            private String erbao_count;
            private String created_at;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getGender() {
                return gender;
            }

            public String getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSend_money() {
                return send_money;
            }

            public String getDabao_count() {
                return dabao_count;
            }

            public String getErbao_count() {
                return erbao_count;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
