/*
 * Models the task-detail reply in three levels: an outer code and message, a DataBean with the
 * task's fields, and a list of CommentBean rows for the current page. The outer class is not
 * Serializable, so only data and the objects below it can be put in an Intent or Bundle. Every
 * task and comment field, flags and counts included, is a String, so callers compare with
 * "x".equals(...) and parse numbers themselves. A field the server leaves out stays null.
 */
package io.dcloud.H5A9C1555.code.home.home.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/m1/task-online/task-detail 的返回：任务详情和一页评论。
 * TaskDetialActivity 把 DataBean 放进 Bundle（"bean"）交给 CommintActivity，所以 DataBean、CommentBean 实现 Serializable。
 */
public class TaskDetialBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 任务详情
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

    /**
     * 任务详情。type、uid 页面直接 equals；对他人任务 status、reply_status 也是，服务端须下发。
     */
    public static class DataBean implements Serializable {

        /**
         * A fixed serialVersionUID keeps an older serialized DataBean readable after members are
         * added or removed; without it, the computed ID changes and reading fails with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        // 任务类型，1 为系统任务
        private String type;
        // 发布者id
        private String uid;
        // 单价（赏金）
        private String unit_price;
        // 发布者头像
        private String headimgurl;
        // 发布者昵称
        private String nickname;
        // 发布者性别，1 为男
        private String gender;
        // 发布地址
        private String address;
        // 任务标题
        private String task_title;
        // 任务详情
        private String task_content;
        // 任务要求
        private String task_require;
        // 任务详情的图片
        private List<String> task_images;
        // 任务要求的图片
        private List<String> require_images;
        // 链接地址
        private List<String> links;
        // 接单后的完成时限（确认弹窗里显示）
        private String overtime;
        // 与发布者的关注关系 0/1/2/3
        private String is_concern;
        // 任务状态 2 进行中 3 4 为后续阶段
        private String status;
        // 我的接单状态 0 未接 1 已接 2 已提交 3 已采纳 4 审核不通过 6 已超时 7 停止
        private String reply_status;
        // 接单后的截止时间（秒）
        private String countdown;
        // 本页的评论
        private List<CommentBean> comment;

        /**
         * Returns the raw string. Calling "1".equals(getType()) gives false for null, where
         * getType().equals("1") would throw.
         */
        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getTask_content() {
            return task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        public String getTask_require() {
            return task_require;
        }

        public void setTask_require(String task_require) {
            this.task_require = task_require;
        }

        /**
         * The three list getters return the stored list itself, or null when the server sent no
         * such key. Code that receives a DataBean through a Bundle must still handle null. When a
         * DataBean is serialized, each list object it holds must itself be Serializable, or
         * writing fails with NotSerializableException.
         */
        public List<String> getTask_images() {
            return task_images;
        }

        public void setTask_images(List<String> task_images) {
            this.task_images = task_images;
        }

        public List<String> getRequire_images() {
            return require_images;
        }

        public void setRequire_images(List<String> require_images) {
            this.require_images = require_images;
        }

        public List<String> getLinks() {
            return links;
        }

        public void setLinks(List<String> links) {
            this.links = links;
        }

        /**
         * overtime and countdown are both text. Any arithmetic on countdown needs Integer.parseInt
         * or Long.parseLong, and must handle null and non-numeric values.
         */
        public String getOvertime() {
            return overtime;
        }

        public void setOvertime(String overtime) {
            this.overtime = overtime;
        }

        public String getIs_concern() {
            return is_concern;
        }

        public void setIs_concern(String is_concern) {
            this.is_concern = is_concern;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * A null reply_status matches none of the listed states, so a page that branches on equals
         * falls through to whatever its default branch shows.
         */
        public String getReply_status() {
            return reply_status;
        }

        public void setReply_status(String reply_status) {
            this.reply_status = reply_status;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        /**
         * The comment list holds one page only. Code that appends later pages must add them to
         * this list, not replace it, if it wants to keep earlier comments.
         */
        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * 一条评论。
         */
        public static class CommentBean implements Serializable {

            /**
             * Same fixed ID as the outer DataBean. The two must stay Serializable together,
             * because serializing a DataBean also writes every CommentBean in its comment list.
             */
            private static final long serialVersionUID = 1L;

            // 评论id
            private String id;
            // 评论者id
            private String uid;
            // 评论者昵称
            private String nickname;
            // 评论内容
            private String content;
            // 评论时间
            private String created_at;
            // 评论者头像
            private String headimgurl;
            // 类型
            private String type;
            // 被回复者昵称
            private String replyName;
            // 回复条数
            private String replyCount;
            // 点赞数
            private String like_num;
            // 我是否点过赞，1 为已赞
            private String is_like;

            /**
             * The comment id is the key that like and reply requests would use to target this row.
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
             * replyName and replyCount have camelCase names while the other fields use
             * underscores. A name-based JSON parser maps each field only to a key spelled exactly
             * the same.
             */
            public String getReplyName() {
                return replyName;
            }

            public void setReplyName(String replyName) {
                this.replyName = replyName;
            }

            public String getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(String replyCount) {
                this.replyCount = replyCount;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * is_like is text: "1" means liked, and any other value or null counts as not liked in
             * the "1".equals checks used by the comment list.
             */
            public String getIs_like() {
                return is_like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }
        }
    }
}
