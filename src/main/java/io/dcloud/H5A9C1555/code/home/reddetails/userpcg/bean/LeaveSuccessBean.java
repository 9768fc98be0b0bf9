/*
 * Returns the posted message as a DataBean with nickname, avatar URL and text, alongside code and
 * msg. It has no id, time or like fields, unlike the list beans, and its accessors are plain
 * pass-throughs.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean;

/**
 * /api/m1/redbag/leave-words 的返回：红包留言成功。
 */
public class LeaveSuccessBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 新留言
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
     * Null until set; the nickname, the avatar and the words are all reached through it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 新留言。
     */
    public static class DataBean {

        // 留言者昵称
        private String nickname;
        // 留言者头像
        private String headimgurl;
        // 留言内容
        private String words;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Named headimgurl here, whereas NewsLeaveListBean calls the avatar user_avatar.
         */
        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
