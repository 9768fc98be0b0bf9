/*
 * Reports whether the system currently lets this app post notifications, read through the support
 * library's compat helper.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationsUtils {

    // 系统设置里是否允许本应用发通知
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
