/*
 * Carries one ad response: a numeric result code, an ad type kept as a String, and a nested
 * VideoBean that holds only the video source. Every field has a plain getter and setter, and
 * getVideo returns null until a VideoBean has been set.
 */
package io.dcloud.H5A9C1555.code.home.map.wokegg;

/**
 * 紫金移动广告API（wl_post_json）的返回：rc 200 有广告，204 没有广告，501 请求字段错误，505 超时或服务器错误。
 */
public class ShowVideoBean {
    private int rc;
    // 2：视频广告
    private String ad_type;
    private VideoBean video;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public static class VideoBean {
        // 视频地址
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
