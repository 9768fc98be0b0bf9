/*
 * Holds the response to liking a video: only a status code and a message, with no updated count or
 * like state.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

/**
 * /api/m1/new-redbag/video-redbag-like 的返回：视频点赞，整个 bean 交给视频页。
 */
public class VideoLikeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;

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
}
