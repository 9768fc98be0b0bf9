/*
 * Models the reply that opens one answer's comment view. The outer object wraps a DataBean holding
 * a single AnswerDetailsBean for the answer and a list of ListBean comments. A caller reads
 * getData(), then getAnswer_details() for the header and getList() for the rows. The two are
 * independent fields, so either can be null while the other is set. All ids, counts and flags are
 * Strings, and each method only reads or writes its own field.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.bean;

import java.util.List;

/**
 * /api/m1/question/answer-details-comment 的返回：一条回答及其评论列表，显示在 QsCmtDialog。
 */
public class QsCmtListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 回答与评论
    private DataBean data;

    /**
     * Unset, this int reads 0, so a caller that trusts code alone may still find data null.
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
     * 回答与评论。
     */
    public static class DataBean {

        // 被评论的回答
        private AnswerDetailsBean answer_details;
        // 本页的评论
        private List<ListBean> list;

        /**
         * Null until set; a view built from it needs the check even when getList() returns rows.
         */
        public AnswerDetailsBean getAnswer_details() {
            return answer_details;
        }

        public void setAnswer_details(AnswerDetailsBean answer_details) {
            this.answer_details = answer_details;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean; null until
         * set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 被评论的回答。
         */
        public static class AnswerDetailsBean {

            // 类型（评论、点赞时回传）
            private String type;
            // 回答id（评论、点赞时回传）
            private String from_id;
            // 回答者id
            private String uid;
            // 评论数
            private String comment_reply_quantity;
            // 回答者头像
            private String headimgurl;
            // 回答者昵称
            private String nickname;
            // 回答内容
            private String contents;
            // 回答时间
            private String created_at;
            // 回答图片
            private List<String> images;

            /**
             * Held as text, unlike the int type in ThumbUpBean, so comparing the two needs a
             * conversion such as String.valueOf.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * AnswerDetailsBean has no id field, so from_id is its only identifier.
             */
            public String getFrom_id() {
                return from_id;
            }

            public void setFrom_id(String from_id) {
                this.from_id = from_id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * A count held as text; it is not derived from the size of getList(), which holds only
             * the current page.
             */
            public String getComment_reply_quantity() {
                return comment_reply_quantity;
            }

            public void setComment_reply_quantity(String comment_reply_quantity) {
                this.comment_reply_quantity = comment_reply_quantity;
            }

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

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Returns the stored list itself; null until set.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * 一条评论。
         */
        public static class ListBean {

            // 评论id
            private String id;
            // 评论者id
            private String sender_id;
            // 类型（回复、点赞时回传）
            private String type;
            // 评论id（回复、点赞时回传）
            private String from_id;
            // 标签
            private String label;
            // 评论内容
            private String contents;
            // 点赞数
            private String thumb_up;
            // 我是否点过赞，1 为已赞
            private String is_thumb_up;
            // 评论时间
            private String created_at;
            // 被回复者昵称
            private String receiver_nickname;
            // 被回复者头像
            private String receiver_headimgurl;
            // 评论者昵称
            private String sender_nickname;
            // 评论者头像
            private String sender_headimgurl;

            /**
             * A comment has both id and from_id; the setters keep them apart and never copy one
             * into the other.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * sender_* fields describe the commenter and receiver_* fields the person replied to;
             * nothing here requires the receiver fields to be set, so they can be null while the
             * sender fields are filled.
             */
            public String getSender_id() {
                return sender_id;
            }

            public void setSender_id(String sender_id) {
                this.sender_id = sender_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getFrom_id() {
                return from_id;
            }

            public void setFrom_id(String from_id) {
                this.from_id = from_id;
            }

            /**
             * Free text, with no fixed set of values in this code.
             */
            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getContents() {
                return contents;
            }

            public void setContents(String contents) {
                this.contents = contents;
            }

            /**
             * A count held as text; Integer.parseInt on null or non-digit text throws
             * NumberFormatException.
             */
            public String getThumb_up() {
                return thumb_up;
            }

            public void setThumb_up(String thumb_up) {
                this.thumb_up = thumb_up;
            }

            /**
             * Compare as "1".equals(value), so a null flag reads as not liked instead of throwing.
             */
            public String getIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(String is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Both receiver getters return null until set, and string concatenation turns a null
             * nickname into the text "null".
             */
            public String getReceiver_nickname() {
                return receiver_nickname;
            }

            public void setReceiver_nickname(String receiver_nickname) {
                this.receiver_nickname = receiver_nickname;
            }

            public String getReceiver_headimgurl() {
                return receiver_headimgurl;
            }

            public void setReceiver_headimgurl(String receiver_headimgurl) {
                this.receiver_headimgurl = receiver_headimgurl;
            }

            public String getSender_nickname() {
                return sender_nickname;
            }

            public void setSender_nickname(String sender_nickname) {
                this.sender_nickname = sender_nickname;
            }

            /**
             * Stored text returned as is and null until set, the same as receiver_headimgurl.
             */
            public String getSender_headimgurl() {
                return sender_headimgurl;
            }

            public void setSender_headimgurl(String sender_headimgurl) {
                this.sender_headimgurl = sender_headimgurl;
            }
        }
    }
}
