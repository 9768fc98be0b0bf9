/*
 * Holds one page of product comments: a status code, a message and a list of comments. Each
 * comment carries its author, text, flags, score, image addresses, like count, whether the current
 * user liked it, and a creation time. Only is_praise is an int, and everything else is text or a
 * list of text. Nothing links related fields, such as is_img to images or praise_num to is_praise.
 */
package io.dcloud.H5A9C1555.code.shopping.bean;

import java.util.List;

/**
 * /api/m1/mall/goods-comment 的返回：商品评论，按页下发。
 */
public class GoodsConfigDataBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 评论列表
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条商品评论。
     */
    public static class DataBean {

        // 评论id
        private String id;
        // 评论人id
        private String uid;
        // 评论人昵称
        private String unickname;
        // 评论人头像
        private String uavatar;
        // 评论内容
        private String content;
        // 是否带图，数字文字，调用方 Integer.parseInt
        private String is_img;
        // 是否有回复
        private String is_reply;
        // 描述相符评分
        private String similar_score;
        // 是否匿名
        private String anonymous;
        // 评论图片地址
        private List<String> images;
        // 点赞数
        private String praise_num;
        // 我是否点过赞，1 为已点赞
        private int is_praise;
        // 评论时间
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUnickname() {
            return unickname;
        }

        public void setUnickname(String unickname) {
            this.unickname = unickname;
        }

        public String getUavatar() {
            return uavatar;
        }

        public void setUavatar(String uavatar) {
            this.uavatar = uavatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Kept as text: Integer.parseInt("1") gives 1, while null or an empty string makes it
         * throw NumberFormatException, so the caller must handle a missing value.
         */
        public String getIs_img() {
            return is_img;
        }

        public void setIs_img(String is_img) {
            this.is_img = is_img;
        }

        /**
         * No encoding is stated for this flag, and it is never parsed here, so callers compare it
         * as a string.
         */
        public String getIs_reply() {
            return is_reply;
        }

        public void setIs_reply(String is_reply) {
            this.is_reply = is_reply;
        }

        public String getSimilar_score() {
            return similar_score;
        }

        public void setSimilar_score(String similar_score) {
            this.similar_score = similar_score;
        }

        /**
         * Like is_reply, this is plain text that callers compare, and nothing here hides the
         * nickname or avatar when it is set.
         */
        public String getAnonymous() {
            return anonymous;
        }

        public void setAnonymous(String anonymous) {
            this.anonymous = anonymous;
        }

        /**
         * Can be null or empty even when is_img reports images, since nothing here ties the two
         * together.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * The like count and is_praise are separate values, so a local like or unlike must update
         * both, or the count and the state drift apart.
         */
        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        /**
         * An instance that never has this set reads 0, which is not 1, so it appears as not liked.
         */
        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
