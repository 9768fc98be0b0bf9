/*
 * A rounded bar in one fixed red shows what share of a stock has been sold.
 * setTotalAndCurrentCount stores both counts, puts the same label the bar shows into the content
 * description, and schedules a redraw. getScale turns the counts into a fraction clamped to 0..1,
 * and getProgressText picks the label from the counts and that fraction. onDraw paints the
 * outline, then the fill clipped to the fraction, then the label twice with different clips. The
 * part of the label over the fill comes out white and the rest red.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 限时抢购的销售进度条：红色边框的圆角条，按已抢比例填充，中间写“已抢xx%”/“即将售罄”/“已售罄”
 */
public class SaleProgressView extends View {
    // 边框和填充色
    private static final int SIDE_COLOR = Color.parseColor("#FF3C32");
    // 即将售罄的比例
    private static final float NEARLY_SOLD_OUT = 0.9f;

    private final Paint mSidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Stroke width in pixels. It is also used to inset the outline so the stroke is not cut off.
     */
    private final float mSideWidth;

    // 总数
    private int mTotalCount = 100;
    // 已抢数
    private int mCurrentCount = 0;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSideWidth = dp(1);
        mSidePaint.setStyle(Paint.Style.STROKE);
        mSidePaint.setStrokeWidth(mSideWidth);
        mSidePaint.setColor(SIDE_COLOR);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(SIDE_COLOR);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 设置总数和已抢数并重绘
    public void setTotalAndCurrentCount(int totalCount, int currentCount) {
        mTotalCount = totalCount;
        mCurrentCount = currentCount;
        // 无障碍/测试读取显示的文字
        setContentDescription(getProgressText());
        invalidate();
    }

    // 已抢比例，0 到 1
    private float getScale() {
        // A total of 0 or below yields 0, which also avoids dividing by zero.
        if (mTotalCount <= 0) {
            return 0f;
        }
        float scale = (float) mCurrentCount / mTotalCount;
        // Clamps to 0..1. For example, 120 of 100 gives 1.2, shown as 1, and a negative current
        // count gives 0.
        return Math.max(0f, Math.min(1f, scale));
    }

    // 进度条上的文字
    private String getProgressText() {
        float scale = getScale();
        // Checks the raw counts instead of the fraction, so sold out needs a positive total. With
        // 0 of 0 the label falls through to "已抢0%".
        if (mTotalCount > 0 && mCurrentCount >= mTotalCount) {
            return "已售罄";
        } else if (scale >= NEARLY_SOLD_OUT) {
            return "即将售罄";
        }
        // Math.round on a float returns an int, so 0.456 becomes 45.6 and then 46, with no decimal
        // point in the label.
        return "已抢" + Math.round(scale * 100) + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 100dp by 16dp unless the measure spec fixes the size.
        int height = resolveSize((int) dp(16), heightMeasureSpec);
        int width = resolveSize((int) dp(100), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout has given the view a size.
        if (width == 0 || height == 0) {
            return;
        }
        // Insetting by half the stroke keeps the whole stroke inside the view. A radius of half
        // the height gives fully round ends.
        float half = mSideWidth / 2;
        float radius = height / 2f;
        mRect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(mRect, radius, radius, mSidePaint);

        // 按比例填充
        float fillRight = width * getScale();
        if (fillRight > 0) {
            canvas.save();
            // The fill is a full-width rounded rect clipped to the filled width. The left end
            // keeps its round shape while the right edge of the fill is straight.
            canvas.clipRect(0, 0, fillRight, height);
            // mRect is reused. The outline has already been drawn, so changing mRect here does not
            // affect it.
            mRect.set(0, 0, width, height);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
            canvas.restore();
        }

        // 文字：未填充部分红字，填充部分白字
        String text = getProgressText();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean from height / 2
        // centers the glyphs vertically.
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2;
        canvas.save();
        // The red copy is clipped to the unfilled part, and the white copy below is clipped to the
        // filled part. Together they form one label that changes color at the edge of the fill.
        canvas.clipRect(fillRight, 0, width, height);
        mTextPaint.setColor(SIDE_COLOR);
        canvas.drawText(text, width / 2f, baseline, mTextPaint);
        canvas.restore();
        if (fillRight > 0) {
            canvas.save();
            canvas.clipRect(0, 0, fillRight, height);
            mTextPaint.setColor(Color.WHITE);
            canvas.drawText(text, width / 2f, baseline, mTextPaint);
            canvas.restore();
        }
    }
}
