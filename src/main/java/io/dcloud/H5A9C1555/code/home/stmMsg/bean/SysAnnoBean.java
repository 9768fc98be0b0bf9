/*
 * Models the system announcement reply as read-only data: a status wrapper around a list whose
 * entries carry an id, title, content and send time as text.
 */
package io.dcloud.H5A9C1555.code.home.stmMsg.bean;

import java.util.List;

/**
 * /api/m1/chat/get-inform 的返回：系统公告列表，每条为内容和发布时间（秒级时间戳）
 */
public class SysAnnoBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Seconds as text, so it must be parsed and multiplied by 1000 before use as a millisecond
         * time.
         */
        public String getCreated_at() {
            return created_at;
        }
    }
}
