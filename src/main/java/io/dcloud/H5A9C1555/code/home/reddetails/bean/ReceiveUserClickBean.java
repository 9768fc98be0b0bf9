/*
 * Models the user packet detail response as code, msg and a DataBean. The DataBean gathers the
 * sender, amount, remarks, comment count, image list, an AdvertisingBean and the list of claimers.
 * Each nested class wraps a single image URL: UserImgListBean holds a claimer's avatar and
 * AdvertisingBean the ad picture. Counts and money arrive as Strings, so any arithmetic needs
 * parsing first, and every getter hands back the stored object, not a copy.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.bean;

import java.util.List;

/**
 * /api/m1/redbag/get-detail 的返回：用户红包详情（旧的红包详情页）。
 */
public class ReceiveUserClickBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 红包详情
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
     * Null until set, and then none of the detail fields can be reached.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 红包详情。img_arr、user_img_list、advertising 页面直接取用，服务端须下发。
     */
    public static class DataBean {

        // 红包金额
        private String money;
        // 发送城市
        private String send_city;
        // 发送人昵称
        private String send_nickname;
        // 发送人头像
        private String send_img;
        // 广告文字
        private String ad_words;
        // 备注
        private String remarks;
        // 留言数
        private String comment_count;
        // 背景图
        private List<String> img_arr;
        // 广告
        private AdvertisingBean advertising;
        // 领取人
        private List<UserImgListBean> user_img_list;
        // 留言所属的 id
        private String from_id;

        /**
         * A String, so a value such as "0.50" keeps its written form, trailing zero included.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSend_city() {
            return send_city;
        }

        public void setSend_city(String send_city) {
            this.send_city = send_city;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public void setSend_nickname(String send_nickname) {
            this.send_nickname = send_nickname;
        }

        public String getSend_img() {
            return send_img;
        }

        public void setSend_img(String send_img) {
            this.send_img = send_img;
        }

        public String getAd_words() {
            return ad_words;
        }

        public void setAd_words(String ad_words) {
            this.ad_words = ad_words;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * A String, not an int: a value like "12" must be parsed before it can be compared or
         * incremented.
         */
        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        /**
         * Returns null when never set, which is the case the class note rules out for the page.
         */
        public List<String> getImg_arr() {
            return img_arr;
        }

        public void setImg_arr(List<String> img_arr) {
            this.img_arr = img_arr;
        }

        /**
         * The same rule applies: when this is null, getImgsrc cannot be reached.
         */
        public AdvertisingBean getAdvertising() {
            return advertising;
        }

        public void setAdvertising(AdvertisingBean advertising) {
            this.advertising = advertising;
        }

        /**
         * The number of claimers is this list's size, and each entry holds only an avatar URL.
         */
        public List<UserImgListBean> getUser_img_list() {
            return user_img_list;
        }

        public void setUser_img_list(List<UserImgListBean> user_img_list) {
            this.user_img_list = user_img_list;
        }

        public String getFrom_id() {
            return from_id;
        }

        public void setFrom_id(String from_id) {
            this.from_id = from_id;
        }

        /**
         * 一个领取人。
         */
        public static class UserImgListBean {

            // 头像
            private String headimgurl;

            /**
             * Only the avatar is sent for each claimer, with no name or id.
             */
            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }
        }

        /**
         * 广告。
         */
        public static class AdvertisingBean {

            // 广告图
            private String imgsrc;

            /**
             * A single image URL, unlike the SysAdBean classes, which pack several URLs into one
             * string.
             */
            public String getImgsrc() {
                return imgsrc;
            }

            public void setImgsrc(String imgsrc) {
                this.imgsrc = imgsrc;
            }
        }
    }
}
