/*
 * Models one page of answers in three nested levels. The outer object holds the status code, the
 * message and a DataBean. The DataBean holds the list, and each ListBean holds one answer's
 * author, text, images, adoption, like and comment fields. A caller goes getData(), then
 * getList(), then an index, and either of the first two returns null if never set. Every flag and
 * count in ListBean is a String, and each method only reads or writes its own field.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.bean;

import java.util.List;

/**
 * /api/m1/question/list-answer 的返回：问题的回答列表，按页下发。
 * DetialsActivity 把每条 ListBean 转成 JsonBeanRecycler。
 */
public class ConmmentListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 当前页的回答
    private DataBean data;

    /**
     * Unset, this int reads 0, the same value used for success, so a code of 0 alone does not
     * prove data is present.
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

    /**
     * Returns null when data was never set, so getList() can only be reached after a null check.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 一页回答。
     */
    public static class DataBean {

        // 本页的回答
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this page; it is null until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一条回答（或提问者的留言）。
         */
        public static class ListBean {

            // 回答id（采纳、评论列表用）
            private String id;
            // 回答者id
            private String uid;
            // 回答者昵称
            private String nickname;
            // 回答内容
            private String contents;
            // 回答图片
            private List<String> images;
            // 回答时间
            private String created_at;
            // 回答者头像
            private String headimgurl;
            // 类型（点赞、评论时回传）
            private String type;
            // 是否被采纳 0没有 1采纳了
            private String is_adopted;
            // 采纳时间
            private String adopted_at;
            // 点赞数
            private String thumb_up;
            // 我是否点过赞，1 为已赞
            private String is_thumb_up;
            // 回答+留言的id（点赞、评论时回传）
            private String from_id;
            // 是否是来自提问者本人
            private String is_master;
            // 是否带图片
            private String has_images;
            // 评论内容
            private String comment;
            // 有没有评论 1有评论 0未评论
            private String has_comment;
            // 评论者昵称
            private String comment_nick_name;
            // 评论数量
            private String comment_reply_quantity;

            /**
             * This id and from_id are separate fields, and no setter copies one into the other, so
             * they need not hold equal values.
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

            /**
             * Returns the stored list itself; has_images is a separate String, so nothing here
             * keeps it in step with whether this list is empty.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Held as text, so "1".equals(value) is false for null, while value.equals("1") on a
             * null value throws NullPointerException.
             */
            public String getIs_adopted() {
                return is_adopted;
            }

            public void setIs_adopted(String is_adopted) {
                this.is_adopted = is_adopted;
            }

            public String getAdopted_at() {
                return adopted_at;
            }

            public void setAdopted_at(String adopted_at) {
                this.adopted_at = adopted_at;
            }

            /**
             * A count held as text; Integer.parseInt throws NumberFormatException for null or
             * non-digit text, so it is parsed before any arithmetic.
             */
            public String getThumb_up() {
                return thumb_up;
            }

            public void setThumb_up(String thumb_up) {
                this.thumb_up = thumb_up;
            }

            /**
             * Setting this flag leaves thumb_up unchanged and the reverse, so a caller that
             * toggles a like updates each through its own setter.
             */
            public String getIs_thumb_up() {
                return is_thumb_up;
            }

            public void setIs_thumb_up(String is_thumb_up) {
                this.is_thumb_up = is_thumb_up;
            }

            /**
             * Held apart from type and from id; the bean never derives one of them from another.
             */
            public String getFrom_id() {
                return from_id;
            }

            public void setFrom_id(String from_id) {
                this.from_id = from_id;
            }

            public String getIs_master() {
                return is_master;
            }

            public void setIs_master(String is_master) {
                this.is_master = is_master;
            }

            public String getHas_images() {
                return has_images;
            }

            public void setHas_images(String has_images) {
                this.has_images = has_images;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            /**
             * The setters never check this flag against comment or comment_nick_name, so the three
             * can disagree.
             */
            public String getHas_comment() {
                return has_comment;
            }

            public void setHas_comment(String has_comment) {
                this.has_comment = has_comment;
            }

            public String getComment_nick_name() {
                return comment_nick_name;
            }

            public void setComment_nick_name(String comment_nick_name) {
                this.comment_nick_name = comment_nick_name;
            }

            public String getComment_reply_quantity() {
                return comment_reply_quantity;
            }

            public void setComment_reply_quantity(String comment_reply_quantity) {
                this.comment_reply_quantity = comment_reply_quantity;
            }
        }
    }
}
