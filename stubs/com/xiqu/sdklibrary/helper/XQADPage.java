// Stand-in for the Xiqu ad SDK (not served here): the ad wall page; opening it shows nothing and only logs.
package com.xiqu.sdklibrary.helper;

import android.util.Log;

public class XQADPage {
    private XQADPage() {
    }

    public static void jumpToAD(XQADPageConfig config) {
        if (config == null) {
            Log.i("XQADPage", "stand-in: jumpToAD without a config, nothing is shown");
            return;
        }
        Log.i("XQADPage", "stand-in: jumpToAD \"" + config.actionBarTitle + "\" type " + config.pageType
                + " for user " + config.userId + ", no ad wall is shown");
    }
}
