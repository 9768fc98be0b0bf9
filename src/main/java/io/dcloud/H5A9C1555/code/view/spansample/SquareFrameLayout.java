/*
 * A FrameLayout that passes its width measure spec as the height spec too, so children are
 * measured in a square whose side follows the width. For example, an exact 300px width gives a
 * 300px height.
 */
package io.dcloud.H5A9C1555.code.view.spansample;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 正方形的FrameLayout：高度等于宽度，用来放转盘（背景、扇区、开始按钮叠在一起）
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 按宽度量高度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
