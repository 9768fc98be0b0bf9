/*
 * Models the reply for one task comment and its replies. The outer object wraps a DataBean that is
 * itself the parent comment, with its author, text, like state and a list of CommentListBean
 * replies. A caller reads getData() for the parent and getCommentList() for the rows. The reply
 * count and like count are separate text fields, not derived from the list. Each CommentListBean
 * carries task_id, comment_id and parent_id, but nothing here checks them against the parent.
 */
package io.dcloud.H5A9C1555.code.home.home.task.bean;

import java.util.List;

/**
 * /api/m1/task-online/comment-list 的返回：一条任务评论及其回复列表，显示在 TaskCmtDialog。
 */
public class CmtListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 评论与回复
    private DataBean data;

    /**
     * Unset, this reads 0, so a zero code alone does not prove data is set.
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
     * 被回复的评论及其回复。
     */
    public static class DataBean {

        // 我是否点过赞，1 为已赞
        private String is_like;
        // 点赞数
        private String like_num;
        // 本页的回复
        private List<CommentListBean> commentList;
        // 回复数
        private String commentCount;
        // 评论者头像
        private String headimgurl;
        // 评论者id
        private String uid;
        // 评论者昵称
        private String nickname;
        // 评论内容
        private String content;
        // 评论时间
        private String created_at;

        /**
         * A text flag; "1".equals(value) treats null as not liked without throwing.
         */
        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        /**
         * The like count held as text; Integer.parseInt throws NumberFormatException on null or
         * non-digit text, so a caller adding 1 after a like parses first.
         */
        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        /**
         * Returns the stored list itself, not a copy, so inserting a new reply through it changes
         * this bean's list; null until set.
         */
        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * The total reply count held as text; getCommentList() holds only the current page, so its
         * size and this value can differ.
         */
        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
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

        /**
         * Named content, singular, unlike the contents field in the question beans, so code that
         * handles both has to call the matching getter.
         */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * 一条回复。
         */
        public static class CommentListBean {

            // 回复id
            private String id;
            // 回复者id
            private String uid;
            // 任务id
            private String task_id;
            // 所属评论id
            private String comment_id;
            // 父级id
            private String parent_id;
            // 类型
            private String type;
            // 回复内容
            private String content;
            // 点赞数
            private String like_num;
            // 我是否点过赞，1 为已赞
            private String is_like;
            // 回复时间
            private String created_at;
            // 回复者昵称
            private String nickname;
            // 回复者头像
            private String headimgurl;
            // 被回复者昵称
            private String other_nickname;

            /**
             * The reply's own id; comment_id and parent_id point elsewhere, and all three are
             * plain text with no check that they match.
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

            /**
             * Not compared with any field of the parent DataBean, which has no task id of its own.
             */
            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            /**
             * A text id with no meaning enforced here; nothing in this bean builds a tree from it.
             */
            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            /**
             * Free text, unlike the int type in ThumbUpBean.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * The same rule as the parent's is_like holds: compare as "1".equals(value).
             */
            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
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

            /**
             * Null until set; string concatenation would show it as "null".
             */
            public String getOther_nickname() {
                return other_nickname;
            }

            public void setOther_nickname(String other_nickname) {
                this.other_nickname = other_nickname;
            }
        }
    }
}
