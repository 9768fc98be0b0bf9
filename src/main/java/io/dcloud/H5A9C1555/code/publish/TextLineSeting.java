/*
 * Shows text in a TextView and lets one toggle view switch it between a collapsed form of maxLine
 * lines and its full height. The first time an id is seen, the text is set with no line limit and
 * a pre-draw listener measures its line count and records whether it overflows. Later calls for
 * the same id restore the stored state without measuring again. The click handler reads and flips
 * the state of its id in the same map. The toggle view is shared by every id, so its text,
 * visibility and click listener reflect the most recent call.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 长文字的展开/收起：超过maxLine行时只显示maxLine行，下面的按钮显示"查看全部"，点了展开为"收起"。
 * 每条内容(id)的展开状态都记下来，同一条内容再次显示时保持原来的状态。
 */
public class TextLineSeting {
    /**
     * Returned by the map for an id that has not been measured yet.
     */
    private static final int STATE_UNKNOW = -1;
    private static final int STATE_NOT_OVERFLOW = 1;
    private static final int STATE_COLLAPSED = 2;   //折叠
    private static final int STATE_EXPANDED = 3;   //展开
    private static final String TEXT_EXPAND = "查看全部";
    private static final String TEXT_FOLD = "收起";

    // 展开/收起按钮
    private final TextView expandOrFold;
    // 收起时显示的行数
    private final int maxLine;
    // 每条内容的展开状态
    private final SparseIntArray mTextStateList = new SparseIntArray();

    public TextLineSeting(TextView expandOrFold, int maxLine) {
        this.expandOrFold = expandOrFold;
        this.maxLine = maxLine;
    }

    /**
     * 显示内容并设置展开/收起
     *
     * @param id        内容的id，展开状态按它记
     * @param txContent 显示内容的控件
     * @param content   内容
     */
    public void setCommentClick(final int id, final TextView txContent, String content) {
        // Unknown leads to measuring. The other three states restore a known layout right away,
        // without waiting for a draw.
        int state = mTextStateList.get(id, STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            // 第一次显示，画之前量一下行数
            txContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the measurement runs once per call. Returning true lets
                    // this frame draw.
                    txContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // With maxLine 3, a text laid out in 5 lines is cut to 3 and marked collapsed.
                    // A text of 3 lines or fewer hides the toggle and is marked as not
                    // overflowing.
                    if (txContent.getLineCount() > maxLine) {
                        txContent.setMaxLines(maxLine);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText(TEXT_EXPAND);
                        mTextStateList.put(id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(id, STATE_NOT_OVERFLOW);
                    }
                    return true;
                }
            });
            // 先不限行数，才能量出全部行数
            txContent.setMaxLines(Integer.MAX_VALUE);
            txContent.setText(content);
        } else {
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    txContent.setMaxLines(maxLine);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText(TEXT_EXPAND);
                    break;
                case STATE_EXPANDED:
                    txContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText(TEXT_FOLD);
                    break;
            }
            txContent.setText(content);
        }
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is read again at click time because the pre-draw listener or an
                // earlier click set it. A not-overflowing or still-unknown id makes the click do
                // nothing.
                int state = mTextStateList.get(id, STATE_UNKNOW);
                if (state == STATE_COLLAPSED) {
                    txContent.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText(TEXT_FOLD);
                    mTextStateList.put(id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    txContent.setMaxLines(maxLine);
                    expandOrFold.setText(TEXT_EXPAND);
                    mTextStateList.put(id, STATE_COLLAPSED);
                }
            }
        });
    }
}
