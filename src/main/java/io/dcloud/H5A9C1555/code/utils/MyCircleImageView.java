/*
 * CircleImageView subclass with only the two-argument constructor, which lets layouts inflate it
 * from XML.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.util.AttributeSet;

import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

/**
 * 地图红包标记里的圆形头像
 */
public class MyCircleImageView extends CircleImageView {
    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
