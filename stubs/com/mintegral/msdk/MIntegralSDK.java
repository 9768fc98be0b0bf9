// Stand-in for the Mintegral ad SDK (not served here): the SDK handle, initialisation only, no ads.
package com.mintegral.msdk;

import android.content.Context;

import java.util.Map;

public interface MIntegralSDK {
    /** Returns a map holding the app id (key "appId") and the app key (key "appKey"). */
    Map<String, String> getMTGConfigurationMap(String appId, String appKey);

    void init(Map<String, String> configuration, Context context);
}
