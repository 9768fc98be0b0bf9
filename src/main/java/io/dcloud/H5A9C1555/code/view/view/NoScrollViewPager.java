/*
 * ViewPager whose swipe handling is turned off by a flag read on every touch event, so a change
 * takes effect with the next event.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的ViewPager：setNoScroll(true)后只能用setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 禁止滑动时不拦截，事件留给子View
        if (noScroll) {
            // Children still get touches; only the pager's own drag detection is skipped.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false sends the touch back up to the parent.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
