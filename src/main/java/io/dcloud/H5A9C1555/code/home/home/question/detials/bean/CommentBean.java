/*
 * Carries the status code, the message and a data object that has no fields, returned when a
 * comment is posted.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.bean;

/**
 * /api/m1/question/create-comment 的返回：发表评论。
 * data 只判断是否为空，成功后 DetialsActivity 重新拉回答列表或评论列表。
 */
public class CommentBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 评论结果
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
     * DataBean declares no fields, so the only thing a caller can learn from data is whether it is
     * null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 评论结果，页面不读其中字段。
     */
    public static class DataBean {

    }
}
