// Stand-in for the GDT (Tencent ads) SDK (not served here): initialisation only, no ads.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /** Returns true when a context was given (nothing else is checked). */
    public boolean initWith(Context context, String appId) {
        Log.i("GDTADManager", "stand-in: initWith " + appId + ", no ads are shown");
        return context != null;
    }
}
