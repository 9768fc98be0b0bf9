/*
 * Opens the system app-details screen for this package, addressed by the activity's package name,
 * where notification and permission switches can be changed.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关的跳转
 */
public class PermissionUtil {

    // 打开系统设置里本应用的详情页（通知、权限都在这里开关）
    public static void toPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
