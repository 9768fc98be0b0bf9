/*
 * Static helpers that return the app's version name and package name, and clear login state
 * through SPUtils.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    //版本名，取不到时返回""
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks only for basic package info, which includes versionName; a
            // NameNotFoundException becomes "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    //退出登录：清除本地登录状态
    public static void exitLogin() {
        SPUtils.getInstance().exitLogin();
    }
}
