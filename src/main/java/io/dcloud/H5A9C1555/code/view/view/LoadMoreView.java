/*
 * A centered horizontal row filled by inflating view_load_more into itself; it has no logic of its
 * own.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import io.dcloud.H5A9C1555.R;

/**
 * 列表底部“正在加载”条目：进度圈 pb_load_more_progress + 提示文字 tv_load_more_tip
 */
public class LoadMoreView extends LinearLayout {

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Inflating with this as root attaches the layout's views directly under this
        // LinearLayout.
        inflate(context, R.layout.view_load_more, this);
    }
}
