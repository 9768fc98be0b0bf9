// Stand-in for the Xiqu ad SDK (not served here): settings of the ad wall page, built as the app calls it.
package com.xiqu.sdklibrary.helper;

public class XQADPageConfig {
    final String userId;
    final int pageType;
    final String actionBarTitle;
    final String msaOAID;

    private XQADPageConfig(Builder builder) {
        userId = builder.userId;
        pageType = builder.pageType;
        actionBarTitle = builder.actionBarTitle;
        msaOAID = builder.msaOAID;
    }

    public static class Builder {
        private final String userId;
        private int pageType;
        private String actionBarTitle;
        private String msaOAID;

        // 媒体方的用户 id
        public Builder(String userId) {
            this.userId = userId;
        }

        // 页面类型，0 为默认列表
        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder actionBarTitle(String actionBarTitle) {
            this.actionBarTitle = actionBarTitle;
            return this;
        }

        // 设备的匿名标识（OAID）
        public Builder msaOAID(String msaOAID) {
            this.msaOAID = msaOAID;
            return this;
        }

        public XQADPageConfig build() {
            return new XQADPageConfig(this);
        }
    }
}
