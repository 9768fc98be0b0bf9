/*
 * Draws a round disc split into six equal pie slices in two alternating fill colors, with a
 * stroked rim on top. Everything is computed in onDraw from the current view size, so the disc
 * stays centered and fits the shorter side. The paint and oval are fields that each draw reuses
 * instead of allocating new ones.
 */
package io.dcloud.H5A9C1555.code.view.turntable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转盘盘面：平分成若干扇区、两色相间的圆盘。
 * 转盘页的抽奖用 LotterySpanView，这里只画一个空白盘面
 */
public class WheelSurfView extends View {
    // 扇区数
    private static final int SECTORS = 6;
    private static final int COLOR_ONE = Color.parseColor("#FFFFFF");
    private static final int COLOR_TWO = Color.parseColor("#FCF7E8");
    private static final int RIM_COLOR = Color.parseColor("#F5C24B");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view that has no size yet draws nothing.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulled in by 2 px, half of the 4 px rim stroke, so the rim is not clipped at the view
        // edge. Example: a 200x300 view gives size 200, so radius 98 centered at (100,150).
        float radius = size / 2f - 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 360/6 gives 60 degrees per slice. Canvas angles start at three o'clock and run
        // clockwise, so starting at -90 puts the first slice edge at twelve o'clock.
        float sweep = 360f / SECTORS;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < SECTORS; i++) {
            mPaint.setColor(i % 2 == 0 ? COLOR_ONE : COLOR_TWO);
            canvas.drawArc(mOval, -90f + i * sweep, sweep, true, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(RIM_COLOR);
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
