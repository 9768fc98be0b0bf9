// Stand-in for the Pangle ad SDK (not served here): initialisation and a plain ad manager; every ad request reports no fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final int NO_AD = 20001;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                    // no ad fill here: reported asynchronously, as the SDK does
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(NO_AD, "no ad (stand-in)");
                        }
                    });
                }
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
