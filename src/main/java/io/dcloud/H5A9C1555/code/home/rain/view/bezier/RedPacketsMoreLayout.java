/*
 * Adds no behaviour of its own: both constructors only pass through to RelativeLayout, and the
 * two-argument one is the one that layout inflation from XML calls.
 */
package io.dcloud.H5A9C1555.code.home.rain.view.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 红包雨的第二层（布局 activity_red_enveloped_rain 的 packets_layouts），叠在 RedPacketsLayout 上。
 */
public class RedPacketsMoreLayout extends RelativeLayout {

    public RedPacketsMoreLayout(Context context) {
        super(context);
    }

    public RedPacketsMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
