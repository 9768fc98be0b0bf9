/*
 * Initializes the Pangle ad SDK once per process and hands out its ad manager. The static flag
 * turns repeated init calls into no-ops. get forwards to TTAdSdk.getAdManager and does not check
 * whether init has run.
 */
package io.dcloud.H5A9C1555.code.library.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.H5A9C1555.R;

/**
 * 穿山甲SDK初始化，get()取广告管理器
 */
public class TTAdManagerHolder {
    /**
     * Set only after TTAdSdk.init returns, so if that call throws, the flag stays false and a
     * later init call tries again.
     */
    private static boolean sInit;

    public static void init(Context context) {
        if (sInit) return;
        // The app name comes from resources. Downloads start directly only on Wi-Fi and 3G, the
        // two states passed to directDownloadNetworkType.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true)
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)
                .supportMultiProcess(false)
                .build());
        sInit = true;
    }

    /**
     * Performs no init check; callers rely on init having run earlier.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
