/*
 * Holds the interactive red-packet open response: code, msg and a data object with a page link, a
 * packet id and one keyword string. The keywords arrive joined together, so the reader has to
 * split them.
 */
package io.dcloud.H5A9C1555.code.home.map.bean;

/**
 * /api/m1/new-redbag/interactive-open 的返回：互动红包的网页、id 和关键词（多个以 *** 分隔）。
 */
public class InteractiveBean {
    // 0 为成功
    private int code;
    private String msg;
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

    public static class DataBean {
        // 互动网页地址
        private String link;
        // 互动红包id
        private String id;
        // 网页地址含其中一个关键词即可领取
        private String keywords;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * String.split takes a regex in which * is special, so split on "\\*\\*\\*"; for example
         * "a***b" gives ["a", "b"]. The value is null when not set.
         */
        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
