/*
 * A ListView that decides, gesture by gesture, whether the view two levels above it may take over
 * touch events. On each touch-down it asks that ancestor not to intercept and records the touch
 * point. On a move that pulls downward while currentPosition is 0, it withdraws the request so the
 * outer container can handle the drag. The scroll listener it registers on itself refreshes
 * currentPosition from the first visible item at each scroll-state change.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class ItemListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * First visible item index as read at the most recent scroll-state change; it starts at 0, so
     * a downward pull hands off to the outer container even before any scrolling.
     */
    private int currentPosition;
    /**
     * Touch point from the last ACTION_DOWN, used as the origin for move offsets.
     */
    private float oldY, oldX;

    public ItemListView(Context context) {
        super(context);
        // The list listens to its own scrolling so currentPosition is updated; another
        // setOnScrollListener call on this view would replace this listener.
        setOnScrollListener(this);
    }


    public ItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public ItemListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnScrollListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Called on the grandparent, so the request goes to that view and the ones above
                // it, not to the direct parent.
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                oldX = ev.getX();

                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive offsetY means the finger moved down from the touch-down point, e.g.
                // down at y=100 and now at y=130 gives 30.
                final float offsetY = ev.getY() - oldY;
                final float offsetX = ev.getX() - oldX;

                int[] location = new int[2];
                getLocationInWindow(location);

                // let the outer container take over when pulling down at the top of the list
                if (offsetY > 0 && currentPosition == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The list's own intercept decision is returned unchanged; the requests above only steer
        // ancestors.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same handling as interception, because once the list consumes the gesture, moves arrive
        // here instead.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                oldY = ev.getY();
                oldX = ev.getX();

                break;
            case MotionEvent.ACTION_UP:
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                final float offsetY = ev.getY() - oldY;
                final float offsetX = ev.getX() - oldX;

                int[] location = new int[2];
                getLocationInWindow(location);

                if (offsetY > 0 && currentPosition == 0) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        return super.onTouchEvent(ev);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle, touch-scroll and fling transitions each refresh the value.
        currentPosition = getFirstVisiblePosition();
    }

    /**
     * Left empty, so currentPosition changes only on state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
