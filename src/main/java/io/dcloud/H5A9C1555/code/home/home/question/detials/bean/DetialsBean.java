/*
 * Models the question-details reply: a status code and message wrapping one DataBean that
 * describes the question, its asker, reward, images, category tags and two flags about the current
 * user. A caller reads getData() once and fills its view from the getters; each getter only
 * returns its field, and anything unset comes back as null, or 0 for code.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.bean;

import java.util.List;

/**
 * /api/m1/question/question-details 的返回：问题详情，显示在 DetialsActivity 的头部。
 */
public class DetialsBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 问题详情
    private DataBean data;

    /**
     * An unset code reads 0, so code alone does not show that data arrived.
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

    /**
     * 问题详情。is_master、is_answered 页面直接 equals，服务端须下发。
     */
    public static class DataBean {

        // 问题id，须为数字
        private String id;
        // 提问者id
        private String uid;
        // 标题（分享用）
        private String title;
        // 回答数
        private String answer_quantity;
        // 问题内容
        private String contents;
        // 悬赏金额
        private String each_reward;
        // 问题图片
        private List<String> images;
        // 属性标签
        private List<String> category;
        // 发布时间
        private String created_at;
        // 1 是提问者本人
        private String is_master;
        // 1 为我已回答过
        private String is_answered;
        // 提问者昵称
        private String nickname;
        // 提问者头像
        private String headimgurl;

        /**
         * Integer.parseInt on a null or non-digit id throws NumberFormatException.
         */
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A count held as text, for example "3"; it needs parsing before arithmetic and is not
         * kept in step with any answer list.
         */
        public String getAnswer_quantity() {
            return answer_quantity;
        }

        public void setAnswer_quantity(String answer_quantity) {
            this.answer_quantity = answer_quantity;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        /**
         * Held as text, so whatever format the reply uses passes through unchanged, with no
         * rounding or parsing here.
         */
        public String getEach_reward() {
            return each_reward;
        }

        public void setEach_reward(String each_reward) {
            this.each_reward = each_reward;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Like getImages(), returns the stored list itself and is null until set, so a loop over
         * it needs a null check.
         */
        public List<String> getCategory() {
            return category;
        }

        public void setCategory(List<String> category) {
            this.category = category;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * getIs_master().equals("1") throws NullPointerException when the value is null, which is
         * why the server has to send it; "1".equals(getIs_master()) does not throw.
         */
        public String getIs_master() {
            return is_master;
        }

        public void setIs_master(String is_master) {
            this.is_master = is_master;
        }

        /**
         * The same text-flag rule as is_master holds here.
         */
        public String getIs_answered() {
            return is_answered;
        }

        public void setIs_answered(String is_answered) {
            this.is_answered = is_answered;
        }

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
    }
}
