// Stand-in for QBadgeView (q.rorbin.badgeview, not served here): draws a filled circle (a pill for
// longer numbers) with the number in a corner of the target view. It draws in the target's overlay,
// so the layout around the target is left as it is.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

/**
 * Draws the badge as a Drawable in the target's overlay, unlike the library's QBadgeView, which is
 * a FrameLayout that puts a container in the target's place in its parent.
 */
public class QBadgeView extends Drawable implements Badge {
    private final DisplayMetrics metrics;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect badgeBounds = new Rect();
    private final RectF shape = new RectF();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;

    public QBadgeView(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, metrics));
        padding = dp(5);
    }

    /** Puts the badge over targetView (it follows the view's size); returns it to be set up. */
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalArgumentException("targetView can not be null");
        }
        if (target != null) {
            target.getOverlay().remove(this);
            target.removeOnLayoutChangeListener(followSize);
        }
        target = targetView;
        setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(this);
        targetView.addOnLayoutChangeListener(followSize);
        return this;
    }

    private final View.OnLayoutChangeListener followSize = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom) {
            setBounds(0, 0, right - left, bottom - top);
        }
    };

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // A negative number hides the badge in this stub, unlike the library, which shows a plain
        // dot without a number.
        number = Math.max(badgeNumber, 0);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    public void draw(Canvas canvas) {
        if (number == 0 || target == null) {
            return;
        }
        // Always prints the full number, unlike the library, which by default shows "99+" for
        // numbers above 99.
        String text = String.valueOf(number);
        Paint.FontMetrics font = textPaint.getFontMetrics();
        int height = Math.round(font.descent - font.ascent + 2 * padding);
        int width = Math.max(height, Math.round(textPaint.measureText(text) + 2 * padding));
        int inset = Math.round(dp(1));
        Gravity.apply(gravity, width, height, getBounds(), inset, inset, badgeBounds, target.getLayoutDirection());
        shape.set(badgeBounds);
        canvas.drawRoundRect(shape, height / 2f, height / 2f, backgroundPaint);
        float baseline = shape.centerY() - (font.ascent + font.descent) / 2;
        canvas.drawText(text, shape.centerX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }
}
