/*
 * Plots a polyline of values with each value written above its point and a date label under it.
 * setData copies both lists and invalidates. onDraw uses the length of the shorter list, scales y
 * so the largest value reaches the top margin, and spaces the points evenly across the width.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益折线图：横轴为日期（周几），纵轴为金额，每个点上标出金额
 */
public class LineView extends View {
    private final List<String> xLabels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width and text size are in dp, turned into pixels with the screen density.
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#F44336"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // 两个列表一一对应：labels[i] 是 values[i] 的日期
    public void setData(List<String> labels, List<Float> data) {
        xLabels.clear();
        values.clear();
        // Copies, so later changes to the caller's lists show only after setData is called again.
        // A null list throws NullPointerException.
        xLabels.addAll(labels);
        values.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Extra entries in the longer list are ignored.
        int n = Math.min(xLabels.size(), values.size());
        if (n == 0) {
            return;
        }
        float textSize = textPaint.getTextSize();
        // Margins of one text height at the sides and two above and below leave room for the
        // labels.
        float left = getPaddingLeft() + textSize;
        float right = getWidth() - getPaddingRight() - textSize;
        float top = getPaddingTop() + textSize * 2;
        float bottom = getHeight() - getPaddingBottom() - textSize * 2;
        float max = 0;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, values.get(i));
        }
        // If every value is zero or less, max becomes 1 so the division below has a nonzero
        // divisor.
        if (max <= 0) {
            max = 1;
        }
        // A single point has no spacing and sits at the left margin.
        float step = n > 1 ? (right - left) / (n - 1) : 0;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float x = left + step * i;
            // Example: top 40, bottom 240, max 50 and value 25 give y = 240 - 200*25/50 = 140,
            // halfway up.
            float y = bottom - (bottom - top) * values.get(i) / max;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            // The text uses Float's own formatting, so 12 shows as "12.0".
            canvas.drawText(String.valueOf(values.get(i)), x, y - textSize / 2, textPaint);
            canvas.drawText(xLabels.get(i), x, bottom + textSize * 1.5f, textPaint);
        }
        // Drawn after the labels, so the line lies over any text it crosses.
        canvas.drawPath(path, linePaint);
    }
}
