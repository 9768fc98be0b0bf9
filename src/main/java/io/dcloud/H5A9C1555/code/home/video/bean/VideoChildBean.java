/*
 * Holds one page of replies under a comment. The list reuses VideoLeaveListBean's ChildBean, so a
 * reply has the same shape whether it arrives with its comment or through this paging call.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

import java.util.List;

/**
 * /api/m1/new-redbag/video-leave-list-in 的返回：一条视频评论下一页的回复。
 */
public class VideoChildBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 本页的回复
    private List<VideoLeaveListBean.DataBean.ListBean.ChildBean> data;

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
     * The list is returned as held, not copied. It stays null when the response has no data key.
     */
    public List<VideoLeaveListBean.DataBean.ListBean.ChildBean> getData() {
        return data;
    }

    public void setData(List<VideoLeaveListBean.DataBean.ListBean.ChildBean> data) {
        this.data = data;
    }
}
