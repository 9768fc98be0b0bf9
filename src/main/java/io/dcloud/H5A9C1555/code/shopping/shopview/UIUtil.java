/*
 * Converts density-independent pixels to device pixels using the screen density of the given
 * context.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UIUtil {

    // dp 转 px，四舍五入
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, which becomes 5.
        return (int) (dpValue * density + 0.5);
    }
}
