/*
 * Holds one page of messages, with data as a flat list instead of being wrapped in an object as in
 * CommentListBean. Threads are expressed through fields, not nesting: pid points to a parent
 * message, and to_user_id and to_user_nickname name the user being replied to. Every id is a
 * String, and every getter returns the stored value unchanged.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean;

import java.util.List;

/**
 * /api/m1/new-redbag/leave-list 的返回：红包留言列表，按页下发。
 */
public class NewsLeaveListBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 本页的留言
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

    /**
     * Returns the list itself; it is null until set, so check it before reading its size.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条留言。
     */
    public static class DataBean {

        // 留言id
        private String id;
        // 留言者id
        private String uid;
        // 父级留言id
        private String pid;
        // 留言的昵称
        private String nickname;
        // 留言内容
        private String words;
        // 回复的用户id
        private String to_user_id;
        // 回复的昵称
        private String to_user_nickname;
        // 用户头像
        private String user_avatar;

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
         * A reply's pid equals its parent's id, so both must be compared as Strings with equals.
         */
        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * Paired with to_user_nickname; the two fields describe the same target user.
         */
        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }

        public void setTo_user_nickname(String to_user_nickname) {
            this.to_user_nickname = to_user_nickname;
        }

        /**
         * The avatar key is user_avatar here, whereas the older beans use headimgurl.
         */
        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }
    }
}
