/*
 * RecyclerView that neither intercepts nor handles touches itself, so fingers cannot drag it,
 * while code can still scroll it.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指拖动的RecyclerView：只由代码滚动（如转盘页中奖名单的自动滚动），触摸交给上层
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 不拦截也不处理触摸，列表不会被拖动，外层ScrollView照常滚动
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Children still get touches, since not intercepting lets them through; only the list's
        // own dragging is off, and unhandled events go back up to the parent.
        return false;
    }
}
