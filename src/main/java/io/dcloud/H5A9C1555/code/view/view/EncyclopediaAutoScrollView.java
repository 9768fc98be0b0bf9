/*
 * Scrolls the content down in small steps through one Runnable that reposts itself on a
 * main-thread Handler every 30 ms. Three flags govern it: mAutoToScroll means scrolling is wanted,
 * mRunning means a post is pending, and mReachedEnd means it stopped at the bottom without
 * looping. startScroll removes any pending post before posting, so only one chain runs at a time.
 * Layout changes, attaching, releasing a touch and turning on looping restart the chain; a touch
 * down and detaching cancel it.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 自动向上滚动的ScrollView（红包详情里的长文字）：setAutoToScroll(true)后等setFistTimeScroll的毫秒数开始，
 * 每一步滚setScrollRate个像素；滚到底时setScrollLoop(true)回到顶部重来，否则停下。手指按住时暂停，松开后继续。
 */
public class EncyclopediaAutoScrollView extends ScrollView {
    // 每一步的间隔(毫秒)
    private static final long STEP_TIME = 30;

    /**
     * Bound to the main looper, so each step runs on the UI thread, where scrollBy may touch the
     * view.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // 是否自动滚动
    private boolean mAutoToScroll = false;
    // 第一次开始滚动前等待的毫秒数
    private long mFistTimeScroll = 0;
    // 每一步滚动的像素
    private int mScrollRate = 1;
    // 滚到底后是否从头再来
    private boolean mScrollLoop = false;
    // 正在滚动
    private boolean mRunning = false;
    // 不循环时已经滚到底
    private boolean mReachedEnd = false;
    // 上次布局时内容的高度，内容变了重新开始
    private int mLastContentHeight = -1;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The range is recomputed on every step, so content that grows or shrinks mid-scroll
            // is picked up.
            int range = getScrollRange();
            if (range <= 0) {
                // 内容没有超出，不用滚，等内容变化后(onLayout)再开始
                mRunning = false;
                return;
            }
            // With looping on, the jump to the top waits the first delay again before the next
            // step. With looping off, mReachedEnd blocks restarts until the content changes, a
            // touch ends, or looping is turned on.
            if (getScrollY() >= range) {
                if (mScrollLoop) {
                    scrollTo(0, 0);
                    mHandler.postDelayed(this, mFistTimeScroll);
                } else {
                    mReachedEnd = true;
                    mRunning = false;
                }
                return;
            }
            // A step may go past the end, but ScrollView clamps scroll positions to its range, so
            // the next run sees getScrollY() >= range.
            scrollBy(0, mScrollRate);
            mHandler.postDelayed(this, STEP_TIME);
        }
    };

    public EncyclopediaAutoScrollView(Context context) {
        super(context);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EncyclopediaAutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 开启/关闭自动滚动
    public void setAutoToScroll(boolean autoToScroll) {
        this.mAutoToScroll = autoToScroll;
        if (autoToScroll) {
            // Uses the delay set so far; a later setFistTimeScroll reschedules only while a chain
            // is running.
            startScroll(mFistTimeScroll);
        } else {
            stopScroll();
        }
    }

    // 第一次开始滚动前等待的毫秒数
    public void setFistTimeScroll(int fistTimeScroll) {
        // Negative delays become 0. A running chain restarts with the new delay, so the scroll
        // pauses for that long.
        this.mFistTimeScroll = Math.max(fistTimeScroll, 0);
        if (mRunning) {
            startScroll(mFistTimeScroll);
        }
    }

    // 每一步滚动的像素
    public void setScrollRate(int scrollRate) {
        // Values below 1 become 1, so every step moves.
        this.mScrollRate = Math.max(scrollRate, 1);
    }

    // 滚到底后是否从头再来
    public void setScrollLoop(boolean scrollLoop) {
        this.mScrollLoop = scrollLoop;
        // Turning looping on after it stopped at the bottom resumes it. The position is still at
        // the bottom, so the first run jumps to the top and waits the delay again.
        if (scrollLoop && mReachedEnd && mAutoToScroll) {
            mReachedEnd = false;
            startScroll(mFistTimeScroll);
        }
    }

    private void startScroll(long delay) {
        mHandler.removeCallbacks(mScrollRunnable);
        // These guards leave mRunning false, so onLayout and onAttachedToWindow may try again
        // later.
        if (!mAutoToScroll || mReachedEnd) {
            mRunning = false;
            return;
        }
        mRunning = true;
        mHandler.postDelayed(mScrollRunnable, delay);
    }

    private void stopScroll() {
        mHandler.removeCallbacks(mScrollRunnable);
        mRunning = false;
    }

    // 最多能滚动的距离
    private int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        // Child height minus the inner height of the view. Example: a 1200 px child in a 500 px
        // view with 20 px padding top and bottom gives 1200 - 460 = 740.
        return Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int contentHeight = getChildCount() == 0 ? 0 : getChildAt(0).getHeight();
        // The starting value -1 makes the first layout count as a change.
        if (contentHeight != mLastContentHeight) {
            // 内容变了（比如文字刚设置上），重新开始滚动
            mLastContentHeight = contentHeight;
            mReachedEnd = false;
            // Not started while detached; onAttachedToWindow starts it then.
            if (mAutoToScroll && !mRunning && isAttachedToWindow()) {
                startScroll(mFistTimeScroll);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按住时暂停
                stopScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing clears the end flag, so after a drag scrolling resumes after the
                // delay, even with looping off.
                mReachedEnd = false;
                startScroll(mFistTimeScroll);
                break;
        }
        // Events still reach ScrollView, so the user can drag by hand while the scroll is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoToScroll && !mRunning) {
            startScroll(mFistTimeScroll);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending post keeps the Handler from calling into a detached view.
        stopScroll();
    }
}
