/*
 * Models the draw-result response: an envelope with code, msg and a single data object carrying
 * the sign-up count, waiting animation address, draw time, winners and sponsors. Winners and
 * sponsors are separate nested holder types with getters and setters only. Counts, times and
 * amounts all arrive as strings, so callers parse them.
 */
package io.dcloud.H5A9C1555.code.home.jesus.bean;

import java.util.List;

/**
 * /api/m1/jesus-apply/lottery-result 的返回：报名人数、开奖动图、开奖时间、中奖用户和赞助商。
 */
public class OpenResultBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    /**
     * A single object rather than a list; it stays null if the reply had no data.
     */
    private DataBean data;

    /**
     * An unset code reads as 0, which counts as success under the field's rule.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        // 报名人数，整数文本，如 "41"
        private String users;
        // 等待开奖时播放的动图地址
        private String lottery_img;
        // 开奖时间
        private String date;
        // 中奖用户
        private List<ListBean> list;
        // 赞助商轮播
        private List<SponsorBean> sponsor;

        /**
         * The count is text, so it must be parsed before use: Integer.parseInt("41") gives 41,
         * while null or an empty string throws NumberFormatException.
         */
        public String getUsers() {
            return users;
        }

        public void setUsers(String users) {
            this.users = users;
        }

        public String getLottery_img() {
            return lottery_img;
        }

        public void setLottery_img(String lottery_img) {
            this.lottery_img = lottery_img;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Returns the stored list reference, or null when not set, so a carousel built from it
         * must check for null and empty before use.
         */
        public List<SponsorBean> getSponsor() {
            return sponsor;
        }

        public void setSponsor(List<SponsorBean> sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * 一位中奖用户。
         */
        public static class ListBean {

            /**
             * Same three winner fields as the history winner type but a separate class, so an
             * object of one cannot be passed where the other is expected.
             */
            private String headimgurl;
            private String nickname;
            // 中奖金额
            private String money;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }

        /**
         * 一位赞助商：轮播图片和点击打开的链接。
         */
        public static class SponsorBean {

            private String headimgurl;
            private String link;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            /**
             * The link is returned as stored, with no check, and may be null or empty.
             */
            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
