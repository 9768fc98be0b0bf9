/*
 * Title bar view that inflates its own layout and exposes its left, right and title parts through
 * setters. Each constructor runs init so the child views exist however the view is created; the
 * right group's visibility follows whether a click listener is set.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

/**
 * 标题栏：左边返回，中间标题，右边按钮（设置了点击监听才显示）
 */
public class TitleBarLayout extends RelativeLayout {
    private View mLeftGroup;
    private View mRightGroup;
    private TextView mTitle;

    public TitleBarLayout(Context context) {
        super(context);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout itself, then looks up the three parts; every setter relies on
        // these ids being found.
        inflate(context, R.layout.title_bar_layout, this);
        mLeftGroup = findViewById(R.id.page_title_left_group);
        mRightGroup = findViewById(R.id.page_title_right_group);
        mTitle = findViewById(R.id.page_title);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        mLeftGroup.setOnClickListener(listener);
    }

    //右边按钮随监听一起出现
    public void setOnRightClickListener(OnClickListener listener) {
        mRightGroup.setOnClickListener(listener);
        mRightGroup.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
