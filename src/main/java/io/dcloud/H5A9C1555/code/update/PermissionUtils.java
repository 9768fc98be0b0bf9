/*
 * Checks runtime permissions against the application context saved by init. Before init, every
 * check returns false.
 */
package io.dcloud.H5A9C1555.code.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查：先init(context)，再isGranted(权限...)
 */
public class PermissionUtils {
    private static Context mContext;

    public static void init(Context context) {
        // Storing the application context, not the caller's, keeps an activity out of this static
        // field.
        mContext = context.getApplicationContext();
    }

    //全部权限都已授予时返回true
    public static boolean isGranted(String... permissions) {
        if (mContext == null) {
            return false;
        }
        // Returns false at the first permission that is not granted. With no arguments the loop is
        // skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
