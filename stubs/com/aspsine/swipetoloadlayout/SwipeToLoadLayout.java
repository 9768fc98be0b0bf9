// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served here): pull to refresh and load more.
// Children are found by the library's id convention (swipe_refresh_header, swipe_target, swipe_load_more_footer,
// looked up by name in the app's R), else by child order header/target/footer. Header sits above the target,
// footer below it; a drag moves all three by one offset.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    // 拖动阻尼：手指移动两像素，内容移动一像素
    private static final float DRAG_RATIO = 0.5f;

    private View headerView;
    private View targetView;
    private View footerView;
    private boolean childrenFound;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    private int status = STATUS_DEFAULT;
    // 当前偏移：正数为下拉（露出头部），负数为上拉（露出底部）
    private int offset;
    private final int touchSlop;
    private final int defaultTrigger;
    private float downY;
    private float downX;
    private float dragStartY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs only reach the View constructor. No swipe_style or other library attribute is
     * read, so every layout slides the header and footer along with the target, and durations or
     * trigger offsets set in xml have no effect.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * true：露出头部并回调 onRefresh；false：收起头部。
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!refreshEnabled || status == STATUS_REFRESHING || status == STATUS_LOADING_MORE) {
                return;
            }
            startRefresh();
        } else if (status == STATUS_REFRESHING || status == STATUS_SWIPING_TO_REFRESH) {
            // Resets at once. The library first calls the header's onComplete and waits its
            // refresh-complete delay before scrolling the header away.
            reset();
        }
    }

    /**
     * true：露出底部并回调 onLoadMore；false：收起底部。
     */
    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!loadMoreEnabled || status == STATUS_LOADING_MORE || status == STATUS_REFRESHING) {
                return;
            }
            startLoadMore();
        } else if (status == STATUS_LOADING_MORE || status == STATUS_SWIPING_TO_LOAD_MORE) {
            // As with refresh, the footer gets no onComplete and there is no complete delay,
            // unlike the library.
            reset();
        }
    }

    private void startRefresh() {
        status = STATUS_REFRESHING;
        setOffset(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        setOffset(-footerHeight());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void reset() {
        status = STATUS_DEFAULT;
        dragging = false;
        setOffset(0);
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView == null ? 0 : footerView.getMeasuredHeight();
    }

    // 下拉/上拉触发距离：头部（底部）高度，没有时用 60dp
    private int refreshTrigger() {
        int h = headerHeight();
        return h > 0 ? h : defaultTrigger;
    }

    private int loadMoreTrigger() {
        int h = footerHeight();
        return h > 0 ? h : defaultTrigger;
    }

    /**
     * Jumps straight to the new offset, so releasing, starting a refresh and resetting show no
     * motion. The library scrolls to these offsets with an animation over its configured
     * durations.
     */
    private void setOffset(int newOffset) {
        if (offset == newOffset) {
            return;
        }
        offset = newOffset;
        if (getWidth() > 0) {
            layoutChildren();
            invalidate();
        } else {
            requestLayout();
        }
    }

    // ---------------- 子 View ----------------

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * Header and footer are only placed, never told of progress. In the library they implement
     * SwipeTrigger and receive onPrepare, onMove, onRelease, onComplete and onReset, plus
     * onRefresh or onLoadMore. This stub calls none of these, so custom headers and footers keep
     * their first look.
     */
    private void findChildren() {
        if (childrenFound) {
            return;
        }
        headerView = childById("swipe_refresh_header");
        targetView = childById("swipe_target");
        footerView = childById("swipe_load_more_footer");
        if (targetView == null) {
            // 没有约定的 id 时按子 View 顺序：头部、内容、底部
            int count = getChildCount();
            if (count == 1) {
                targetView = getChildAt(0);
            } else if (count == 2) {
                headerView = getChildAt(0);
                targetView = getChildAt(1);
            } else if (count >= 3) {
                headerView = getChildAt(0);
                targetView = getChildAt(1);
                footerView = getChildAt(2);
            }
        }
        childrenFound = targetView != null;
    }

    private View childById(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        childrenFound = false;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        childrenFound = false;
    }

    // ---------------- 测量与布局 ----------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && targetView != null) {
            measureChildWithMargins(targetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            height = targetView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (targetView != null) {
            // 内容填满整个区域
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            targetView.measure(
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 测量前就进入刷新/加载状态时，这里按量好的高度补上偏移
        if (status == STATUS_REFRESHING) {
            offset = headerHeight();
        } else if (status == STATUS_LOADING_MORE) {
            offset = -footerHeight();
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (headerView != null) {
            // 头部贴在内容上沿之上
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int hl = left + lp.leftMargin;
            int hb = top + offset - lp.bottomMargin;
            headerView.layout(hl, hb - headerView.getMeasuredHeight(), hl + headerView.getMeasuredWidth(), hb);
        }
        if (targetView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
            int tl = left + lp.leftMargin;
            int tt = top + lp.topMargin + offset;
            targetView.layout(tl, tt, tl + targetView.getMeasuredWidth(), tt + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            // 底部贴在内容下沿之下
            MarginLayoutParams lp = (MarginLayoutParams) footerView.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = bottom + offset + lp.topMargin;
            footerView.layout(fl, ft, fl + footerView.getMeasuredWidth(), ft + footerView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---------------- 触摸 ----------------

    private boolean canTargetScrollUp() {
        return targetView != null && targetView.canScrollVertically(-1);
    }

    private boolean canTargetScrollDown() {
        return targetView != null && targetView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = tryStartDrag(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    // 判断是否开始下拉刷新或上拉加载
    private boolean tryStartDrag(float x, float y) {
        if (status != STATUS_DEFAULT) {
            return false;
        }
        float dy = y - downY;
        float dx = x - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && refreshEnabled && !canTargetScrollUp()) {
            status = STATUS_SWIPING_TO_REFRESH;
            dragStartY = downY + touchSlop;
            return true;
        }
        if (dy < 0 && loadMoreEnabled && !canTargetScrollDown()) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            dragStartY = downY - touchSlop;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || targetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // 落在空白处时也要继续接收后续事件
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = tryStartDrag(ev.getX(), ev.getY());
                    if (!dragging) {
                        return true;
                    }
                }
                int moved = (int) ((ev.getY() - dragStartY) * DRAG_RATIO);
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    setOffset(Math.max(0, Math.min(moved, refreshTrigger() * 2)));
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    setOffset(Math.min(0, Math.max(moved, -loadMoreTrigger() * 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    // 松手：拉过触发距离就刷新/加载，否则回弹
    private void release(boolean up) {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            if (up && offset >= refreshTrigger()) {
                startRefresh();
            } else {
                reset();
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (up && -offset >= loadMoreTrigger()) {
                startLoadMore();
            } else {
                reset();
            }
        }
    }
}
