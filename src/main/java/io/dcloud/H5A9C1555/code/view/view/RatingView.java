/*
 * A custom View draws five stars in a row, filling the first mCurrentStar stars with the "on"
 * color and the rest with the gray "off" color. Touch handling and outside callers both change the
 * rating through setmCurrentStar. That method clamps the value to 1..5, mirrors it into the
 * content description and schedules a redraw. onMeasure requests room for full-size stars.
 * starSize then shrinks the stars to the real bounds, and both onDraw and onTouchEvent call it, so
 * hit testing always matches what is drawn.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分：点按或滑动选择星数，最少 1 颗
 */
public class RatingView extends View {
    // 星星总数
    private static final int STAR_COUNT = 5;
    // 选中和未选中的颜色
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    /**
     * Shared by all stars. Only its color changes per star in onDraw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt by buildStar for each star in turn, so each path has to be drawn before the next
     * star is built.
     */
    private final Path mStarPath = new Path();
    // 星星大小和间距（px）
    private final float mStarSize;
    private final float mStarSpacing;
    // 当前星数
    private int mCurrentStar = 1;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once from dp to pixels with the display density. At density 2.0, 22dp becomes
        // 44px and 8dp becomes 16px.
        mStarSize = dp(22);
        mStarSpacing = dp(8);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 设置当前星数（1 到 5）
    public void setmCurrentStar(int currentStar) {
        // Out-of-range input is clamped rather than rejected. For example, 0 or -3 becomes 1 and 7
        // becomes 5.
        mCurrentStar = Math.max(1, Math.min(STAR_COUNT, currentStar));
        setContentDescription(String.valueOf(mCurrentStar));
        invalidate();
    }

    // 当前星数
    public int getRatingCount() {
        return mCurrentStar;
    }

    // 实际画的星星大小：放不下时按控件尺寸缩小
    private float starSize() {
        float size = mStarSize;
        if (getHeight() > 0) {
            // Caps the star at the content height once the view has been laid out.
            size = Math.min(size, getHeight() - getPaddingTop() - getPaddingBottom());
        }
        if (getWidth() > 0) {
            // Width left after padding and the four gaps, shared by five stars. For example, width
            // 200 with spacing 16 and no padding gives (200 - 64) / 5 = 27.2.
            float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mStarSpacing * (STAR_COUNT - 1)) / STAR_COUNT;
            size = Math.min(size, byWidth);
        }
        // Keeps the size at 1px or more when padding and spacing leave no room, so the geometry
        // never goes negative.
        return Math.max(size, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is five stars plus four gaps plus padding, for example 5*44 + 4*16 =
        // 284px at density 2.0. resolveSize lets an EXACTLY or AT_MOST spec override this.
        int width = (int) (mStarSize * STAR_COUNT + mStarSpacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        // Centers the row of stars vertically inside the content area.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars step by size + spacing from the left padding. Any extra width is left empty on
            // the right.
            float left = getPaddingLeft() + i * (size + mStarSpacing);
            buildStar(left + size / 2, top + size / 2, size / 2);
            // i counts from 0, so a rating of 3 lights stars 0, 1 and 2.
            mPaint.setColor(i < mCurrentStar ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    // 以 (cx, cy) 为中心、外接圆半径 r 的五角星
    private void buildStar(float cx, float cy, float r) {
        mStarPath.reset();
        // The inner points sit at 0.382 of the outer radius.
        float inner = r * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices, 36 degrees apart, starting at -90 degrees, which points straight up
            // because screen y grows downward. Even vertices use the outer radius and odd ones the
            // inner radius.
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? r : inner;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 按下或滑到第几颗星就选几颗
                float size = starSize();
                // Maps touch x to a 1-based slot. With size 44, spacing 16 and no padding, x = 70
                // gives 70 / 60 = 1.16, truncated to 1, plus 1 = star 2. A gap counts toward the
                // star on its left. Touches left of the padding truncate to 0 or below, and
                // touches past the last star exceed 5; setmCurrentStar clamps both.
                int star = (int) ((event.getX() - getPaddingLeft()) / (size + mStarSpacing)) + 1;
                setmCurrentStar(star);
                if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
                    // Stops a scrolling parent from taking over the following MOVE events, so
                    // sliding across the stars keeps updating the rating.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming DOWN keeps the rest of the gesture coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
