/*
 * Records where a touch began and, from dispatchTouchEvent, tells the parent chain not to
 * intercept until the drag proves more vertical than horizontal. The ban is lifted on up or
 * cancel, so each gesture starts clean.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 放在上下滚动的页面里的ViewPager：横向拖动时不让外层ScrollView抢走事件，竖向拖动时交还给外层
 */
public class HorizontalViewPager extends ViewPager {
    private float mDownX;
    private float mDownY;

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // 先不让外层拦截
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not the last move, so the choice
                // follows the whole drag. Example: 10 px sideways and 30 px down gives dy > dx, so
                // the outer scroll may take over.
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 竖向拖动交给外层滚动
                if (dy > dx && parent != null) {
                    // Once released, a later more horizontal move does not block the parent again
                    // within the same gesture.
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The code above only sets parent flags; the pager still handles every event as usual.
        return super.dispatchTouchEvent(ev);
    }
}
