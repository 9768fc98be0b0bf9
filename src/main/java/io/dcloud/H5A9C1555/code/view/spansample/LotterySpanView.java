/*
 * Draws a prize wheel split into equal sectors and animates it in two phases. onStarting runs a
 * Runnable that reposts itself and adds a fixed number of degrees to mAngle each frame.
 * onStoppingIndex ends that loop and starts a decelerating ValueAnimator. Its length is chosen so
 * that its starting speed matches the spin and it ends with the chosen sector centered under the
 * fixed top pointer. Both phases only change mAngle and invalidate, and onDraw computes every
 * sector, label and icon position from it. Cancelling or detaching removes the animator's
 * listeners first, so only a stop that runs to its end can post the EventBus event.
 */
package io.dcloud.H5A9C1555.code.view.spansample;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 抽奖转盘：按奖品数平分成扇区（各自底色、名称、图标），顶部固定一个指针。
 * onStarting 开始匀速转，onStoppingIndex 减速停到指定扇区正对指针，停稳后发
 * MessageEvents("stop","LotterySpanView.class")。
 */
public class LotterySpanView extends View {

    /**
     * 转盘上的一项
     */
    public interface Lottery {
        String getTitle();

        Bitmap getBitmap();

        int getColor();
    }

    // 转动时每帧的间隔
    private static final long FRAME_MS = 16;
    // 没有在转时调用 onStoppingIndex 用的速度（度/帧）
    private static final int DEFAULT_SPEED = 12;
    private static final int RIM_COLOR = Color.parseColor("#F5C24B");
    private static final int POINTER_COLOR = Color.parseColor("#FF3C32");
    private static final int TEXT_COLOR = Color.parseColor("#D2402F");

    private final Paint mSectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mOval = new RectF();
    private final RectF mIconRect = new RectF();
    private final Path mPointer = new Path();

    private List<? extends Lottery> mLotteries = new ArrayList<>();
    // 转盘顺时针转过的角度
    private float mAngle = 0f;
    // 匀速转动的速度，度/帧
    private int mSpeed = 0;
    // 阻尼：减速阶段至少再转的半圈数，越大停得越慢
    private int mDamping = 6;
    /**
     * True only during the steady spin; the deceleration is tracked by mStopAnimator instead.
     */
    private boolean mSpinning = false;
    private ValueAnimator mStopAnimator;

    private final Runnable mSpinFrame = new Runnable() {
        @Override
        public void run() {
            // A frame posted before stopping finds this false and ends the loop without posting
            // again.
            if (!mSpinning) {
                return;
            }
            mAngle = (mAngle + mSpeed) % 360f;
            invalidate();
            // Reposting every 16 ms gives roughly 60 steps a second, so speed 12 is about two
            // turns a second.
            postDelayed(this, FRAME_MS);
        }
    };

    public LotterySpanView(Context context) {
        this(context, null);
    }

    public LotterySpanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotterySpanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSectorPaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(RIM_COLOR);
        mLinePaint.setStrokeWidth(dp(1));
        mTextPaint.setColor(TEXT_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 设置奖品（按顺序从指针处顺时针排列）并重绘
    public void setLotteries(List<? extends Lottery> lotteries) {
        mLotteries = lotteries == null ? new ArrayList<Lottery>() : lotteries;
        invalidate();
    }

    public List<? extends Lottery> getLotteries() {
        return mLotteries;
    }

    public void setDamping(int damping) {
        // Kept at 1 or more, so a stop always travels at least half a turn.
        mDamping = Math.max(1, damping);
    }

    // 开始匀速转动，speed 为每帧转过的度数
    public void onStarting(int speed) {
        // Any running deceleration is cancelled first so its updates stop overwriting mAngle.
        cancelStopAnimator();
        mSpeed = Math.max(1, speed);
        // Only the first call posts the frame, which keeps a single frame loop; later calls just
        // change the speed.
        if (!mSpinning) {
            mSpinning = true;
            post(mSpinFrame);
        }
    }

    public boolean isSpinning() {
        return mSpinning || (mStopAnimator != null && mStopAnimator.isRunning());
    }

    /**
     * 减速停下，让第 index 个扇区的正中停在指针下；postStopEvent 为 true 时停稳后发 stop 事件
     */
    public void onStoppingIndex(int index, final boolean postStopEvent) {
        int count = mLotteries.size();
        // Speed is read before mSpinning is cleared; a wheel at rest uses DEFAULT_SPEED for the
        // timing.
        float speed = mSpinning ? mSpeed : DEFAULT_SPEED;
        mSpinning = false;
        removeCallbacks(mSpinFrame);
        cancelStopAnimator();
        // An invalid index, including any index on an empty wheel, leaves the wheel where it is
        // and posts no event. The check also prevents the division by zero below.
        if (index < 0 || index >= count) {
            return;
        }
        float sweep = 360f / count;
        float center = (index + 0.5f) * sweep;
        // 扇区中心在屏幕上的角度为 center + mAngle，停下时要转到 0（正上方）
        float from = mAngle;
        float glide = mDamping * 180f;
        // to is congruent to -center modulo 360 and lies between glide and glide+360 degrees past
        // from. Example: 6 prizes and index 2 give sweep 60 and center 150. With from 30 and
        // damping 6, glide is 1080, mod(-150-1110, 360) is 180, and to = 1290. That is 210 mod
        // 360, which puts the sector center at 210+150 = 360, the top.
        float to = from + glide + mod(-center - (from + glide), 360f);
        // 减速曲线起始速度为 2*距离/时长，与当前速度接上
        long duration = (long) (2 * (to - from) * FRAME_MS / speed);

        mStopAnimator = ValueAnimator.ofFloat(from, to);
        mStopAnimator.setDuration(duration);
        mStopAnimator.setInterpolator(new DecelerateInterpolator());
        mStopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        final float end = to;
        mStopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Folding the angle back into [0, 360) matches the range the spin loop keeps, so a
                // later onStarting continues from the shown position.
                mAngle = mod(end, 360f);
                invalidate();
                if (postStopEvent) {
                    EventBus.getDefault().post(new MessageEvents("stop", "LotterySpanView.class"));
                }
            }
        });
        mStopAnimator.start();
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative result is shifted up; for example,
     * mod(-30, 360) = 330.
     */
    private static float mod(float value, float m) {
        float r = value % m;
        return r < 0 ? r + m : r;
    }

    // 取消减速动画，不发 stop 事件
    private void cancelStopAnimator() {
        if (mStopAnimator != null) {
            // Listeners are removed first because cancel() also fires onAnimationEnd, which would
            // otherwise snap the angle and post the stop event.
            mStopAnimator.removeAllListeners();
            mStopAnimator.removeAllUpdateListeners();
            mStopAnimator.cancel();
            mStopAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mSpinning = false;
        removeCallbacks(mSpinFrame);
        cancelStopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The 2dp inset leaves room for the half of the 3dp rim stroke that falls outside the
        // radius.
        float radius = Math.min(width, height) / 2f - dp(2);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        int count = mLotteries.size();
        if (count == 0) {
            mSectorPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius, mSectorPaint);
        } else {
            float sweep = 360f / count;
            for (int i = 0; i < count; i++) {
                Lottery lottery = mLotteries.get(i);
                // 画布角度 0 在三点钟方向，-90 为正上方
                float start = -90f + mAngle + i * sweep;
                mSectorPaint.setColor(lottery.getColor());
                canvas.drawArc(mOval, start, sweep, true, mSectorPaint);
                canvas.drawArc(mOval, start, sweep, true, mLinePaint);
                // The rotation mAngle + (i+0.5)*sweep turns the canvas's straight-up direction
                // onto this sector's center line, which is the arc start above plus half a sweep.
                drawContent(canvas, lottery, cx, cy, radius, mAngle + (i + 0.5f) * sweep, sweep);
            }
        }
        // 外圈
        mLinePaint.setStrokeWidth(dp(3));
        // The wider stroke is only for the outer ring. It is set back to 1dp right away because
        // the next frame's sector outlines use the same paint.
        canvas.drawCircle(cx, cy, radius, mLinePaint);
        mLinePaint.setStrokeWidth(dp(1));
        drawPointer(canvas, cx, cy - radius);
    }

    // 在扇区里沿半径方向画名称（靠外）和图标（靠内）
    private void drawContent(Canvas canvas, Lottery lottery, float cx, float cy, float radius, float rotate, float sweep) {
        canvas.save();
        // Inside this rotation the sector's center line points straight up from (cx, cy), so the
        // text and icon are placed at simple vertical offsets.
        canvas.rotate(rotate, cx, cy);
        String title = lottery.getTitle();
        if (title != null && title.length() > 0) {
            float textY = cy - radius * 0.72f;
            // 文字宽度不超过该处扇区的弦长
            float maxWidth = (float) (2 * radius * 0.72f * Math.sin(Math.toRadians(Math.min(sweep, 179f) / 2))) * 0.9f;
            float textSize = radius * 0.11f;
            mTextPaint.setTextSize(textSize);
            // Shrinks by 1px at a time, starting from 0.11 of the radius, and stops at about 7dp
            // even if the title still does not fit.
            while (textSize > dp(7) && mTextPaint.measureText(title) > maxWidth) {
                textSize -= 1f;
                mTextPaint.setTextSize(textSize);
            }
            canvas.drawText(title, cx, textY, mTextPaint);
        }
        Bitmap bitmap = lottery.getBitmap();
        // Canvas throws when asked to draw a recycled bitmap, so such icons are skipped.
        if (bitmap != null && !bitmap.isRecycled()) {
            float half = radius * 0.12f;
            float iconY = cy - radius * 0.48f;
            mIconRect.set(cx - half, iconY - half, cx + half, iconY + half);
            canvas.drawBitmap(bitmap, null, mIconRect, mBitmapPaint);
        }
        canvas.restore();
    }

    // 顶部朝向圆心的指针，不随转盘转动
    private void drawPointer(Canvas canvas, float cx, float top) {
        float half = dp(9);
        // A triangle 18dp wide, with its base on the top edge of the rim and its tip pointing 20dp
        // toward the center.
        mPointer.reset();
        mPointer.moveTo(cx - half, top);
        mPointer.lineTo(cx + half, top);
        mPointer.lineTo(cx, top + dp(20));
        mPointer.close();
        // Reuses the sector paint; every fill in onDraw sets its own color before drawing, so this
        // color does not carry over into the sectors.
        mSectorPaint.setColor(POINTER_COLOR);
        canvas.drawPath(mPointer, mSectorPaint);
    }
}
