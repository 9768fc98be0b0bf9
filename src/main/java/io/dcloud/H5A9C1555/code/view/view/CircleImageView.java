/*
 * Thin subclass that forwards the two-argument XML constructor to the round image view of the chat
 * UI kit, so it can only be built from a layout.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 侧边菜单里的圆形头像
 */
public class CircleImageView extends io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
