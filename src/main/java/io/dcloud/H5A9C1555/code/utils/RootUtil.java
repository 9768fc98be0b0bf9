/*
 * Guesses whether the device is rooted from two checks: the build carries test-keys tags, or one
 * of a fixed list of su or Superuser paths exists.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.os.Build;

import java.io.File;

/**
 * 判断手机是否已经Root
 */
public class RootUtil {
    // 常见的su和Superuser所在位置
    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/sbin/su",
            "/su/bin/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su"
    };

    // 系统是测试签名，或者能找到su
    public static boolean isDeviceRooted() {
        // Because || stops at the first true, the file probe runs only when the build tags do not
        // match.
        return checkBuildTags() || checkSuFiles();
    }

    private static boolean checkBuildTags() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean checkSuFiles() {
        // Stops at the first path that exists. A path whose check is refused is skipped, so if
        // every check is refused the result is false.
        for (String path : SU_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (SecurityException e) {
                // 没权限读就当不存在
            }
        }
        return false;
    }
}
