/*
 * Holds one view to highlight, with its shape and padding, and works out where that view sits
 * relative to another view so an overlay can cut out the matching area.
 */
package io.dcloud.H5A9C1555.code.view.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导里高亮（挖空）的一个控件
 */
public class HighLight {

    // 高亮形状
    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    // 高亮区域向外扩的距离（px），负数向内缩
    private final int padding;

    public HighLight(View view, Shape shape, int padding) {
        this.view = view;
        this.shape = shape;
        this.padding = padding;
    }

    public Shape getShape() {
        return shape;
    }

    // 高亮区域在 anchor 坐标里的位置；控件还没布局时返回 null
    public RectF getRectF(View anchor) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        int[] viewLocation = new int[2];
        int[] anchorLocation = new int[2];
        // Both positions are in window coordinates, so their difference is the view's offset
        // inside anchor.
        view.getLocationInWindow(viewLocation);
        anchor.getLocationInWindow(anchorLocation);
        // Example: a view at window (100,200) and an anchor at (0,50), with size 80x40 and padding
        // 10, give RectF(90,140,190,200).
        float left = viewLocation[0] - anchorLocation[0];
        float top = viewLocation[1] - anchorLocation[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
