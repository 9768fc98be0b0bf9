/*
 * Builds the load-more footer entirely in code. It is a LinearLayout that centers a single grey
 * 14sp TextView, with 15dp top and bottom padding. Both constructors go through init, so it works
 * when created from code or inflated from XML. Nothing here changes the text afterwards.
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
 * 上拉加载更多底部，放在 SwipeToLoadLayout 里 id 为 swipe_load_more_footer 的位置
 */
public class FooterView extends LinearLayout {
    // 提示文字
    private TextView tvLoadMore;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 15dp to pixels for the screen density, truncated to int. At density 3.0 that is
        // 45px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tvLoadMore = new TextView(context);
        tvLoadMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvLoadMore.setTextColor(Color.parseColor("#999999"));
        tvLoadMore.setText("加载更多...");
        addView(tvLoadMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
