/*
 * Draws the theme's listDivider drawable after each RecyclerView child and reserves matching space
 * for it. The constructor reads the drawable once. getItemOffsets adds a gap below each item for
 * VERTICAL, or to its right for any other orientation value. onDraw paints the drawable into that
 * gap and follows each child's translation. When the theme supplies no drawable, no gap is
 * reserved and nothing is drawn.
 */
package io.dcloud.H5A9C1555.code.recyclerview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线，使用主题里的 listDivider
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    // 竖直列表：每个条目下方画一条横线
    public static final int VERTICAL = 1;

    /**
     * Null when the theme has no listDivider. onDraw and getItemOffsets both check this before the
     * size helpers dereference it.
     */
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The styled-attribute array is shared and must be recycled once the drawable is read,
        // which happens two lines below.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only the exact VERTICAL value gives horizontal lines. Every other int, not just a
        // horizontal constant, takes the vertical-line branch.
        if (mOrientation == VERTICAL) {
            drawHorizontalLines(c, parent);
        } else {
            drawVerticalLines(c, parent);
        }
    }

    // 竖直列表：条目之间的横线
    private void drawHorizontalLines(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // The line spans the list's content width between the left and right paddings, not the
        // child's width.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Every attached child, including the last one, gets a line below it.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line attached to the child while it animates. Adding
            // bottomMargin puts it inside the gap that getItemOffsets reserves below the margin.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    // 水平列表：条目之间的竖线
    private void drawVerticalLines(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same placement as the horizontal case, along the x axis: right edge plus rightMargin
            // plus translationX.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int right = left + dividerWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            // The gap equals dividerHeight so the drawn line fits it exactly. For an intrinsic
            // height of 2, each item gets a 2px bottom gap, and the line runs from the child's
            // bottom to bottom + 2.
            outRect.set(0, 0, 0, dividerHeight());
        } else {
            outRect.set(0, 0, dividerWidth(), 0);
        }
    }

    // 分割线没有固有尺寸时按 1px 画
    private int dividerHeight() {
        // Drawables without a fixed size, such as a plain color, report -1 here, so 1px is used.
        // Without this fallback the offset and the line would be 0 or negative.
        return mDivider.getIntrinsicHeight() > 0 ? mDivider.getIntrinsicHeight() : 1;
    }

    private int dividerWidth() {
        return mDivider.getIntrinsicWidth() > 0 ? mDivider.getIntrinsicWidth() : 1;
    }
}
