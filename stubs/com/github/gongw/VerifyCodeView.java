// Stand-in for the VerifyCodeView widget (com.github.gongw, not served here): an EditText drawn as a row of boxes, one digit each.
package com.github.gongw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

public class VerifyCodeView extends EditText {
    // 格子数（验证码位数）
    private static final int LENGTH = 6;
    /**
     * The box count is fixed at six and the colours are fixed here. The library reads these from
     * its own XML attributes, which this stub passes only to EditText.
     */
    private static final int COLOR_BOX = Color.parseColor("#CCCCCC");
    private static final int COLOR_BOX_CURRENT = Color.parseColor("#FF4A4A");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnTextChangedListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 只收数字，最多 LENGTH 位；文字和光标由格子代替
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        setMinHeight(dp(48));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 内容变化（输入、删除、setText）都通知调用方
                if (listener != null) listener.onTextChanged(s.toString());
            }
        });
    }

    // 已输入的验证码
    public String getVcText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // 光标始终在末尾
        CharSequence text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画原有文字，按格子画每一位；画布随 EditText 的滚动移动过，先移回可见区域
        canvas.translate(getScrollX(), getScrollY());
        String text = getVcText();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = dp(8);
        float size = Math.min(height, (width - gap * (LENGTH - 1)) / LENGTH);
        if (size <= 0) return;
        float left = getPaddingLeft() + (width - (size * LENGTH + gap * (LENGTH - 1))) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + size / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LENGTH; i++) {
            float x = left + i * (size + gap);
            box.set(x, top, x + size, top + size);
            boxPaint.setColor(i == text.length() && isFocused() ? COLOR_BOX_CURRENT : COLOR_BOX);
            canvas.drawRoundRect(box, dp(4), dp(4), boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // 内容变化回调
    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }
}
