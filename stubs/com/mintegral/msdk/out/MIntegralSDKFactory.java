// Stand-in for the Mintegral ad SDK (not served here): hands out the one SDK handle, which only logs init.
package com.mintegral.msdk.out;

import android.content.Context;
import android.util.Log;

import com.mintegral.msdk.MIntegralSDK;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDKFactory {
    private static final MIntegralSDK SDK = new MIntegralSDK() {
        @Override
        public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appId", appId);
            map.put("appKey", appKey);
            return map;
        }

        @Override
        public void init(Map<String, String> configuration, Context context) {
            Log.i("MIntegralSDK", "stand-in: init " + configuration + ", no ads are shown");
        }
    };

    private MIntegralSDKFactory() {
    }

    public static MIntegralSDK getMIntegralSDK() {
        return SDK;
    }
}
