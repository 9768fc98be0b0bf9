/*
 * Holds the response for a video red packet's details: a status code, a message, and a data object
 * that groups the media URLs, the sender's words, name and avatar, the like state and count, and a
 * share link.
 */
package io.dcloud.H5A9C1555.code.home.video.bean;

/**
 * /api/m1/new-redbag/video-redbag 的返回：视频红包详情，整个 bean 交给视频页。
 */
public class VideoDetialBean {

    // 0 为成功，其他值时提示 msg
    private int code;
    // 服务器返回的提示信息
    private String msg;
    /**
     * Stays null when the response carries no data object, and getData then returns null.
     */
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
     * Every field except is_like is a string, including counts, so numeric use needs parsing
     * first.
     */
    public static class DataBean {
        // 视频地址
        private String video_url;
        // 视频封面
        private String video_img;
        // 发红包的话
        private String remarks;
        // 发送者昵称
        private String send_nickname;
        // 发送者头像
        private String send_img;
        // 点赞数
        private String like_num;
        // 分享链接
        private String share_link;
        // 当前用户是否已点赞 1是
        private int is_like;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSend_nickname() {
            return send_nickname;
        }

        public void setSend_nickname(String send_nickname) {
            this.send_nickname = send_nickname;
        }

        public String getSend_img() {
            return send_img;
        }

        public void setSend_img(String send_img) {
            this.send_img = send_img;
        }

        /**
         * A string count; a like toggle that changes it locally has to parse it and write back a
         * string.
         */
        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        /**
         * 1 means liked. Being a primitive int, it stays 0 when never set, which reads as not
         * liked.
         */
        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
