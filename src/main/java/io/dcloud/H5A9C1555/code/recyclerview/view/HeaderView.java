/*
 * Builds the pull-to-refresh header entirely in code. It is a LinearLayout that centers a single
 * grey 14sp TextView, with 15dp top and bottom padding. Both constructors go through init, so it
 * works when created from code or inflated from XML. Nothing here changes the text afterwards.
 */
package io.dcloud.H5A9C1555.code.recyclerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新头部，放在 SwipeToLoadLayout 里 id 为 swipe_refresh_header 的位置
 */
public class HeaderView extends LinearLayout {
    // 提示文字
    private TextView tvRefresh;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 15dp to pixels for the screen density, truncated to int. At density 2.0 that is
        // 30px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tvRefresh = new TextView(context);
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRefresh.setTextColor(Color.parseColor("#999999"));
        tvRefresh.setText("下拉刷新");
        addView(tvRefresh, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
