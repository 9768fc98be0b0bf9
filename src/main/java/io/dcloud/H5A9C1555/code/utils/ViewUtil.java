/*
 * Draws a view that is not attached to any window into a bitmap the size the view asks for.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View工具
 */
public class ViewUtil {
    /**
     * 把没有加到界面上的View按内容大小量好、排好，画成Bitmap（地图标记的图标）
     */
    public static Bitmap convertViewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // createBitmap rejects zero sizes, so an empty view still gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
                Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
