// Stand-in for the GDT (Tencent ads) SDK (not served here): video options of express ads (accepted and ignored, no video plays).
package com.qq.e.ads.nativ.express2;

public class VideoOption2 {
    private VideoOption2() {
    }

    // 自动播放的网络条件
    public enum AutoPlayPolicy {
        WIFI
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(AutoPlayPolicy autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            return this;
        }

        // 秒，0 表示不限
        public Builder setMaxVideoDuration(int maxVideoDuration) {
            return this;
        }

        // 秒，0 表示不限
        public Builder setMinVideoDuration(int minVideoDuration) {
            return this;
        }

        public VideoOption2 build() {
            return new VideoOption2();
        }
    }
}
