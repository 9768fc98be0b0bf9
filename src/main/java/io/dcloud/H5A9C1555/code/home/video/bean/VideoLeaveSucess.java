/*
 * Holds the response to posting a video comment: a status code, a message, and a data object.
 * DataBean declares no fields, so nothing inside data can be read from it.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

/**
 * /api/m1/redbag/leave-video-words 的返回：发表视频评论成功，data 交给视频页。
 */
public class VideoLeaveSucess {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 新评论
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
     * Null when the response has no data key.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 新评论，现有页面不读其中字段。
     */
    public static class DataBean {

    }
}
