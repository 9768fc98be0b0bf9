// Stand-in for the LKVideo ad SDK (not served here): initialisation only, no ads.
package com.lkvideo.sdk;

import android.content.Context;
import android.util.Log;

public class LKVideoSDK {
    private LKVideoSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i("LKVideoSDK", "stand-in: init " + appId + ", no ads are shown");
    }
}
