/*
 * Holds the response to liking a video comment: a status code, a message, and data with the new
 * like count and the caller's like state.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

/**
 * /api/m1/new-redbag/video-leave-like 的返回：视频评论点赞。
 */
public class IsLikeBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    // 点赞结果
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

    /**
     * 点赞结果。
     */
    public static class DataBean {

        // 点赞数
        private String num;
        // 我是否点过赞，0 为未赞
        private int is_like;

        /**
         * The count is kept as a string, so a caller updating it locally must parse it before
         * adding or subtracting.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Only 0 has a stated meaning (not liked), so a like toggle should compare against 0
         * rather than a fixed liked value.
         */
        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
