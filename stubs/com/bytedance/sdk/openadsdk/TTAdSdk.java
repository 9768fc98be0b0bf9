// Stand-in for the Pangle ad SDK (not served here): initialisation and a plain ad manager, no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
            };
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "stand-in: init " + (config == null ? null : config.appId) + ", no ads are shown");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
