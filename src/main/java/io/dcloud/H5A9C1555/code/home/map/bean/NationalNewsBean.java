/*
 * Carries one page of national messages: code, msg and a list of entries, each with an int id, the
 * sender's avatar and nickname, the text and the send time. Entries are plain holders, and the
 * list keeps the order in which it was set.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

import java.util.List;

/**
 * /api/m1/anno/user-anno 的返回：全国消息历史，每页按时间先后。
 */
public class NationalNewsBean {
    // 0 为成功
    private int code;
    private String msg;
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

    public static class DataBean {
        /**
         * The only int field in an entry, so an entry without an id reads as 0 rather than null.
         */
        private int id;
        // 发送者头像
        private String headimgurl;
        // 发送者昵称
        private String nickname;
        // 消息内容
        private String content;
        // 发送时间（秒）
        private String created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Seconds as text. Parse it and multiply by 1000 to get the milliseconds that
         * java.util.Date expects, for example "60" becomes 60000L.
         */
        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
