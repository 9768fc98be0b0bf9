/*
 * Clears every SharedPreferences file found in the app's shared_prefs directory.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;

import java.io.File;

/**
 * 本地保存的数据清理
 */
public class FileCacheUtil {

    /**
     * 清空本应用所有的 SharedPreferences 文件（退出登录、注销账号时调用）。
     * 通过 SharedPreferences 本身清空，内存里的值和文件一起清掉。
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        // list returns null when the directory does not exist, for example before any preferences
        // were written; then nothing is cleared.
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (name.endsWith(".xml")) {
                // Dropping the 4-character ".xml" suffix gives the preferences name, e.g.
                // "device_id.xml" -> "device_id", so this also clears the UUID saved by
                // DeviceUuidFactory.
                context.getSharedPreferences(name.substring(0, name.length() - 4), Context.MODE_PRIVATE)
                        .edit().clear().commit();
            }
        }
    }
}
