/*
 * Makes a LinearLayout animate its own size: the constructor installs a LayoutTransition with the
 * CHANGING type turned on, so when a child is shown or hidden the container's bounds move smoothly
 * instead of jumping.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials.commit.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开/收起的容器（提交任务页的"任务要求"区域）：里面的控件显示或隐藏时，高度带动画地变化
 */
public class ExpandView extends LinearLayout {

    public ExpandView(Context context) {
        // Calls the two-argument constructor, so a view created in code gets the same transition
        // as one inflated from XML.
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // By default a new LayoutTransition animates children that appear and disappear, but not
        // the container's own change in size. Enabling CHANGING adds that.
        LayoutTransition transition = new LayoutTransition();
        // 子控件显示/隐藏时自己的高度也跟着动画变化
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }
}
