/*
 * A GridLayoutManager that refuses vertical scrolling when its orientation is vertical, so an
 * enclosing scroll view moves the grid instead. A horizontal grid keeps the superclass behaviour.
 */
package io.dcloud.H5A9C1555.code.library.pictureselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在ScrollView里的网格：按内容把所有行都量出来（GridLayoutManager自动测量，高度随图片数增长），自身不滚动，由外层ScrollView滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // For a horizontal grid this simply defers to GridLayoutManager.
        return getOrientation() == VERTICAL ? false : super.canScrollVertically();
    }
}
