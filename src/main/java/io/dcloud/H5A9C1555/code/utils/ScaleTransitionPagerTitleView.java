/*
 * A pager title that grows to full size as it becomes selected and shrinks to 0.75 as it is left.
 * The scaling comes on top of the colour blend the parent class does in the same callbacks.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带缩放的指示器标题：选中的标题原大，其它缩到mMinScale，滑动时颜色和大小一起渐变
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;//未选中时的缩放比例

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        // Starts shrunk, so a title is drawn at 0.75 until onEnter scales it up.
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    // 进入：从mMinScale放大到1
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from 0.75 at 0 to 1 at 1. Halfway gives 0.75 + 0.25 × 0.5 = 0.875.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    // 离开：从1缩小到mMinScale
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: halfway gives 1 − 0.25 × 0.5 = 0.875, and fully left gives 0.75.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
