// Stand-in for the TinkerPatch SDK (not served here): there is no patch server, so asking for a patch only
// logs and nothing is ever applied.
package com.tinkerpatch.sdk;

import android.util.Log;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();
    private int intervalHours;

    private TinkerPatch() {
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        intervalHours = hours;
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        Log.i("TinkerPatch", "stand-in: fetchPatchUpdate(" + immediately + "), every " + intervalHours
                + " h, no patch server here");
        return this;
    }
}
