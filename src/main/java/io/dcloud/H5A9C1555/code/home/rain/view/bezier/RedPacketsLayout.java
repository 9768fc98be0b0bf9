package io.dcloud.H5A9C1555.code.home.rain.view.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 红包雨的落雨层（布局 activity_red_enveloped_rain 的 packets_layout）。
 * RedEnvelopedRainActivity 结束红包雨时调用 stopRain。
 */
public class RedPacketsLayout extends RelativeLayout {

    public RedPacketsLayout(Context context) {
        super(context);
    }

    public RedPacketsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 停止红包雨：停掉动画，清空还在落的红包
    public void stopRain() {
        clearAnimation();
        removeAllViews();
    }
}
