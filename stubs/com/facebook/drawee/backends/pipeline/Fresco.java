// Stand-in for Fresco (needs native code): initialize only, nothing else of Fresco is used.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.util.Log;

public class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
        Log.i("Fresco", "stand-in: initialize, no image pipeline");
    }
}
