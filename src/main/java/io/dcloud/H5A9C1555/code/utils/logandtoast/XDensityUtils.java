/*
 * Reads the screen width and height in pixels from Resources.getSystem(), so these work without
 * any app context.
 */
package io.dcloud.H5A9C1555.code.utils.logandtoast;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class XDensityUtils {

    // 屏幕宽度(px)
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    // 屏幕高度(px)，不含系统占用的部分
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
