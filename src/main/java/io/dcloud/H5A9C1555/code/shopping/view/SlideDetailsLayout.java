/*
 * Stacks two full-size children vertically and slides them together with one shared Y translation,
 * so only one fills the view at a time. Touch interception hands a vertical drag to this layout
 * only at the content edge. That means the front can no longer scroll down, or the back can no
 * longer scroll up, under the finger. Drags move both children by the finger's delta. On release,
 * finishSlide picks the target screen and animateTo tweens the offset there. Status is set when
 * the animation starts, and onLayout snaps to it whenever no drag or animation is running.
 */
package io.dcloud.H5A9C1555.code.shopping.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 商品详情的上下两屏：第一个子 View 是商品信息，第二个是图文详情/评价。
 * 商品信息滑到底后继续上拉打开详情；详情在顶部时下拉回到商品信息。
 */
public class SlideDetailsLayout extends ViewGroup {
    // 拉过高度的这个比例松手即切换，否则弹回
    private static final float SWITCH_PERCENT = 0.2f;
    // 切换动画时长
    private static final long DURATION = 300;

    // 当前显示的是商品信息（CLOSE）还是详情（OPEN）
    private enum Status {
        /**
         * CLOSE shows the first child and OPEN the second. The value changes only in animateTo.
         */
        CLOSE, OPEN
    }

    private View mFrontView;
    private View mBehindView;
    private Status mStatus = Status.CLOSE;
    // 两屏整体的上移距离，0 到 -高度
    private float mSlideOffset = 0;
    /**
     * Start point of the gesture. Interception measures total travel from here to tell a vertical
     * drag from a tap or horizontal swipe.
     */
    private float mInitMotionX;
    private float mInitMotionY;
    /**
     * Last Y seen, so each move applies only the distance since the previous event, not since the
     * touch began.
     */
    private float mLastY;
    /**
     * Movement below this many pixels is ignored, so small jitters still reach the children as
     * taps.
     */
    private final int mTouchSlop;
    // 手指正在拖动
    private boolean mDragging;
    /**
     * Kept so a new slide or detaching the view can cancel the running tween.
     */
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses the platform's scaled slop, so the threshold matches other scrolling views at any
        // density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Caches children once inflation has added them. onLayout looks them up again in case
        // children change later.
        findChildren();
    }

    private void findChildren() {
        mFrontView = getChildCount() > 0 ? getChildAt(0) : null;
        mBehindView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size in every mode, so the view expects a definite size from its parent.
        // In wrap_content it simply uses whatever the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 两屏都和本控件一样大
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // GONE children are left unmeasured, as the framework expects.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-read each layout, so children added or removed in code after inflation are still
        // picked up.
        findChildren();
        int width = r - l;
        int height = b - t;
        if (mFrontView != null) {
            mFrontView.layout(0, 0, width, height);
        }
        if (mBehindView != null) {
            // The back child sits one full height below the front. A shared translation of minus
            // the height brings it to the top.
            mBehindView.layout(0, height, width, height * 2);
        }
        // 高度变化后保持在当前屏
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            mSlideOffset = mStatus == Status.OPEN ? -height : 0;
        }
        // Translations are reapplied on every layout because layout() itself does not reset them
        // to the offset.
        applyOffset();
    }

    private void applyOffset() {
        if (mFrontView != null) {
            // Both children get the same offset. At -500 on a 1600-high view, the front's top is
            // at -500 and the back's top is at 1100.
            mFrontView.setTranslationY(mSlideOffset);
        }
        if (mBehindView != null) {
            mBehindView.setTranslationY(mSlideOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without both children there is nothing to switch between, so touches go straight to the
        // children.
        if (!isEnabled() || mFrontView == null || mBehindView == null) {
            return false;
        }
        // Intercepting during the tween keeps children from scrolling while the screens are
        // moving.
        if (mAnimator != null && mAnimator.isRunning()) {
            return true;
        }
        switch (ev.getActionMasked()) {
            // Never intercepts on down, so children still receive it and can handle taps or start
            // their own scroll.
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // Requires both passing the slop and mostly vertical travel. A horizontal swipe or
                // a small wobble stays with the children.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 商品信息已到底还在上拉，或详情已到顶还在下拉，交给本控件
                    if (mStatus == Status.CLOSE && dy < 0
                            && !canScrollAt(mFrontView, 1, ev.getRawX(), ev.getRawY())) {
                        // Resetting here stops the first move in onTouchEvent from jumping by the
                        // whole distance already travelled.
                        mLastY = ev.getY();
                        return true;
                    }
                    // Finger moving down on the back screen with nothing under it able to scroll
                    // up pulls the front back into view.
                    if (mStatus == Status.OPEN && dy > 0
                            && !canScrollAt(mBehindView, -1, ev.getRawX(), ev.getRawY())) {
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same guard as interception, so a missing child never gets translated.
        if (!isEnabled() || mFrontView == null || mBehindView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                mLastY = ev.getY();
                // Claiming the down here is needed to receive the following moves when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                mDragging = true;
                // Clamped to the range from minus the height to zero. With a height of 1000, an
                // offset of -980 and dy of -50, the sum of -1030 becomes -1000.
                mSlideOffset = Math.max(-getHeight(), Math.min(0, mSlideOffset + dy));
                applyOffset();
                if (getParent() != null) {
                    // Stops enclosing scroll containers from stealing the gesture once this layout
                    // is dragging.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Every up or cancel ends in an animation, so the views never stay parked between
                // screens.
                finishSlide();
                return true;
            default:
                return true;
        }
    }

    // 松手：拉得够远就切换，否则回到当前屏
    private void finishSlide() {
        // With a height of 1000, a CLOSE release past -200 opens, say at -250. An OPEN release
        // above -800 closes, say at -700. Otherwise the layout returns to where it was.
        int height = getHeight();
        if (mStatus == Status.CLOSE) {
            if (mSlideOffset < -height * SWITCH_PERCENT) {
                animateTo(-height, Status.OPEN);
            } else {
                animateTo(0, Status.CLOSE);
            }
        } else {
            if (mSlideOffset > -height * (1 - SWITCH_PERCENT)) {
                animateTo(0, Status.CLOSE);
            } else {
                animateTo(-height, Status.OPEN);
            }
        }
    }

    private void animateTo(float target, Status status) {
        // Cancelling first means two tweens never write the offset at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Status is set at the start, so a touch or layout during the tween already sees the
        // target screen.
        mStatus = status;
        // Starts from the current offset, so the motion continues smoothly from where the finger
        // let go.
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the offset and moves both children. A cancelled tween leaves
                // the last written value, which onLayout later snaps to the status.
                mSlideOffset = (float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    // 手指下（屏幕坐标）是否有控件还能往 direction 方向滚动（1 向下看更多，-1 向上）
    private static boolean canScrollAt(View view, int direction, float rawX, float rawY) {
        // Hidden views cannot scroll for the user, so they are skipped along with their children.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        // The hit test uses screen coordinates with the view's current position, because raw event
        // coordinates are screen-based.
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawX >= location[0] + view.getWidth()
                || rawY < location[1] || rawY >= location[1] + view.getHeight()) {
            return false;
        }
        // A view that itself scrolls further in this direction keeps the gesture, with no need to
        // look deeper.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks children from last to first, checking the ones drawn on top before those
            // beneath. The search stops at the first scrollable hit.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollAt(group.getChildAt(i), direction, rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frame updates to a view that has left the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
