// Stand-in for the Pangle ad SDK (not served here): the description of an ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    // 原生广告类型：横幅
    public static final int TYPE_BANNER = 1;

    String codeId;
    boolean supportDeepLink;
    int imageWidth;
    int imageHeight;
    int adCount = 1;
    int nativeAdType;
    float expressViewWidth;
    float expressViewHeight;
    String userID;
    int orientation;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        // 请求的广告数量
        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            slot.nativeAdType = nativeAdType;
            return this;
        }

        // 模板广告期望的 view 大小，单位 dp
        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setUserID(String userID) {
            slot.userID = userID;
            return this;
        }

        // 期望视频的播放方向
        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
