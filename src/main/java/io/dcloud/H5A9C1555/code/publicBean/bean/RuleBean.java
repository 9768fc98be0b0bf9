/*
 * Response model for a single rule article: code and msg report the outcome, and data carries a
 * title and an HTML body. The body is stored as a raw string, so showing it formatted needs an
 * HTML-capable view.
 */
package io.dcloud.H5A9C1555.code.publicBean.bean;

/**
 * /api/m1/message/get-rule 的返回：一篇规则说明。
 */
public class RuleBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 规则内容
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
     * Null until set; check code before reading it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 规则标题和正文（正文为 HTML）。
     */
    public static class DataBean {

        // 标题
        private String title;
        // 正文
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
