/*
 * Wraps ScrollView so a listener learns, after every scroll change, whether the bottom of the
 * first child is in view. The check runs on each onScrollChanged, so onScrollToBottom or
 * onNotScrollToBottom fires again on every scroll step, not once per change of state.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能告知是否滚到底部的ScrollView（旧的红包详情页）：每次滚动后比较位置，到底时回调onScrollToBottom，
 * 离开底部时回调onNotScrollToBottom。
 */
public class BottomScrollView extends ScrollView {

    private OnScrollToBottomListener onScrollToBottom;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollToBottom == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // 内容底部不低于可见区域底部即为到底
        if (t + getHeight() >= child.getMeasuredHeight()) {
            onScrollToBottom.onScrollToBottom();
        } else {
            onScrollToBottom.onNotScrollToBottom();
        }
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        // Passing null turns the checks off.
        this.onScrollToBottom = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onNotScrollToBottom();
    }
}
