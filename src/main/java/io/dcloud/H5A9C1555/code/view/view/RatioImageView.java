/*
 * Image view that can force its height from its measured width and a width-to-height ratio, and
 * that tints its drawable gray while pressed. The ratio comes from the `ratio` XML attribute
 * (two-argument constructor only) or from setRatio(). onMeasure turns it into an exact height spec
 * before delegating to ImageView. onTouchEvent adds or clears the tint on down, up and cancel,
 * then passes every event to the base class.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import io.dcloud.H5A9C1555.R;

@SuppressLint("AppCompatCustomView")
public class RatioImageView extends ImageView {
    // 宽高比，0 表示不按比例调整高度
    private float mRatio = 0.0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads the styled attribute; the one- and three-argument
        // constructors leave the ratio at 0, so XML inflation with a style keeps normal measuring.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(R.styleable.RatioImageView_ratio, 0.0f);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the value; nothing here requests a new layout, so a new ratio shows at the next
     * measure pass.
     */
    public void setRatio(float ratio) {
        this.mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is taken whatever the width mode is, so an UNSPECIFIED width may give 0 and a
        // height of 0.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpec;
        if (mRatio != 0.0f) {
            // set the image views size
            int height = (int) (width / mRatio);
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = heightMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    // 改变当前View的状态
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = this.getDrawable();
                if (drawable != null) {
                    // mutate() keeps the gray multiply filter off other drawables that share this
                    // one's constant state.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Drawable d = this.getDrawable();
                if (d != null) {
                    d.mutate().clearColorFilter();
                }

                break;
        }
        // Always delegates so normal click and press handling still runs after the tint change.
        return super.onTouchEvent(event);
    }
}
