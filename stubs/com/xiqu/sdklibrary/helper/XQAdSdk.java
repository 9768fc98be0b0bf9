// Stand-in for the Xiqu ad SDK (not served here): initialisation only, no ads.
package com.xiqu.sdklibrary.helper;

import android.content.Context;
import android.util.Log;

public class XQAdSdk {
    private XQAdSdk() {
    }

    public static void init(Context context, String appId, String appSecret) {
        Log.i("XQAdSdk", "stand-in: init " + appId + ", no ads are shown");
    }

    public static void showLOG(boolean show) {
    }
}
