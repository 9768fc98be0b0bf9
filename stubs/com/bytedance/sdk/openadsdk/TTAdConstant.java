// Stand-in for the Pangle ad SDK (not served here): the constants the app passes to or compares with the SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;
    // 竖屏播放
    public static final int VERTICAL = 1;
    // 小图样式
    public static final int IMAGE_MODE_SMALL_IMG = 2;
    // 下载类广告
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
