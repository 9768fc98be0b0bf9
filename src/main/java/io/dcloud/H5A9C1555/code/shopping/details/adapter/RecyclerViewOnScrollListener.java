/*
 * Scales the pages of a RecyclerViewPager while it scrolls, so the page centered in the view is at
 * full size and its neighbours shrink. Scale falls linearly to 0.9 as a page moves one page width
 * away from the center slot. A private layout-change helper sets side pages to 0.9 after layout.
 */
package io.dcloud.H5A9C1555.code.shopping.details.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerViewPager mRecyclerView;

    public RecyclerViewOnScrollListener(RecyclerViewPager recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        int childCount = mRecyclerView.getChildCount();
        // The width of the first visible child is used for every page, so all pages are treated as
        // having the same width.
        int width = mRecyclerView.getChildAt(0).getWidth();
        // 居中item两侧的留白
        int padding = (mRecyclerView.getWidth() - width) / 2;
        for (int j = 0; j < childCount; j++) {
            View v = recyclerView.getChildAt(j);
            if (v.getLeft() <= padding) {
                if (v.getLeft() >= padding - v.getWidth()) {
                    // 该view的缩放倍数， 缩放区间为0.9-1
                    float rate = 1.0f - (padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f;
                    v.setScaleY(rate);
                    v.setScaleX(rate);
                } else {
                    v.setScaleY(0.9f);
                    v.setScaleX(0.9f);
                }

            } else {
                if (v.getLeft() <= recyclerView.getWidth() - padding) {
                    /**
                     * v.getLeft() 越大，缩放越小，缩放区间在 0.9 - 1
                     */
                    float rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1.0f / v.getWidth() * 0.1f + 0.9f;
                    v.setScaleY(rate);
                    v.setScaleX(rate);
                } else {
                    v.setScaleY(0.9f);
                    v.setScaleX(0.9f);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    /**
     * Sets the side pages to 0.9 after each layout, because onScrolled does not run until a scroll
     * happens, and until then the neighbours would stay at full size.
     */
    private void initRecyclerViewAnimator() {
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // With fewer than three children, the one page that is not current is shrunk:
                // index 1 when the current position is 0, otherwise index 0. With three or more,
                // indices 0 and 2 are shrunk.
                if (mRecyclerView.getChildCount() < 3) {
                    if (mRecyclerView.getChildAt(1) != null) {
                        View v1;
                        if (mRecyclerView.getCurrentPosition() == 0) {
                            v1 = mRecyclerView.getChildAt(1);
                        } else {
                            v1 = mRecyclerView.getChildAt(0);
                        }
                        v1.setScaleY(0.9f);
                        v1.setScaleX(0.9f);
                    }
                } else {
                    if (mRecyclerView.getChildAt(0) != null) {
                        View v0 = mRecyclerView.getChildAt(0);
                        v0.setScaleY(0.9f);
                        v0.setScaleX(0.9f);
                    }

                    if (mRecyclerView.getChildAt(2) != null) {
                        View v2;
                        v2 = mRecyclerView.getChildAt(2);
                        v2.setScaleY(0.9f);
                        v2.setScaleX(0.9f);
                    }
                }
            }
        });
    }

}
