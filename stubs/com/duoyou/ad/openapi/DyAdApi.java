// Stand-in for the DuoYou game/ad-wall SDK (not served here): opening the ad list shows nothing and only logs.
package com.duoyou.ad.openapi;

import android.content.Context;
import android.util.Log;

public class DyAdApi {
    private static final DyAdApi INSTANCE = new DyAdApi();

    private DyAdApi() {
    }

    public static DyAdApi getDyAdApi() {
        return INSTANCE;
    }

    public void jumpAdList(Context context, String userId, int type) {
        Log.i("DyAdApi", "stand-in: jumpAdList for user " + userId + " type " + type + ", no ad wall is shown");
    }
}
