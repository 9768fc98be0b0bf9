// Stand-in for iknow.android.utils (not served here): init only, does nothing.
package iknow.android.utils;

import android.content.Context;

public class BaseUtils {
    private BaseUtils() {
    }

    public static void init(Context context) {
    }
}
