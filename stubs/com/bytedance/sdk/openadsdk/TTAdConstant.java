// Stand-in for the Pangle ad SDK (not served here): the constants the app passes to TTAdConfig.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_3G = 3;
    public static final int NETWORK_STATE_WIFI = 4;

    private TTAdConstant() {
    }
}
