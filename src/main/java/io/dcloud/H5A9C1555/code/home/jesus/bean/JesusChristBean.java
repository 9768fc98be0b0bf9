/*
 * Models the Jesus lottery index reply: code and message, then a DataBean with the draw time,
 * prize pool, the caller's applied flag, the list of applicants and a list of sponsor carousel
 * items. Numbers are mixed: lottery_time and is_apply are ints, while money is text. The parser
 * fills the fields through the setters, and nothing is computed or checked here.
 */
package io.dcloud.H5A9C1555.code.home.jesus.bean;

import java.util.List;

/**
 * /api/m1/jesus-apply/index 的返回：本期耶稣抽奖的开奖时间、奖池、是否已报名、已报名的用户和赞助商。
 */
public class JesusChristBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    /**
     * Stays null when the reply has no data key, so readers must check it before calling
     * getData().get...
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

        // 开奖时间，秒级时间戳
        private int lottery_time;
        // 奖池金额
        private String money;
        // 1 为已报名
        private int is_apply;
        // 已报名的用户
        private List<ListBean> list;
        // 赞助商轮播
        private List<SponsorBean> sponsor;

        public int getLottery_time() {
            return lottery_time;
        }

        public void setLottery_time(int lottery_time) {
            this.lottery_time = lottery_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        /**
         * Both lists are null when their keys are absent, not empty, so loops over applicants or
         * sponsors must check for null first.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<SponsorBean> getSponsor() {
            return sponsor;
        }

        public void setSponsor(List<SponsorBean> sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * 一位已报名的用户。
         */
        public static class ListBean {

            /**
             * Only an avatar URL and a nickname are kept for each applicant.
             */
            private String headimgurl;
            private String nickname;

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
        }

        /**
         * 一位赞助商：轮播图片和点击打开的链接。
         */
        public static class SponsorBean {

            /**
             * headimgurl is the carousel image, and link is the target opened on a tap. Both may
             * be null.
             */
            private String headimgurl;
            private String link;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
