/*
 * Adds no behaviour to HorizontalScrollView. It only passes the context, and the XML attributes
 * when inflated, on to the parent constructors.
 */
package io.dcloud.H5A9C1555.code.shopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 商城专区的横向滚动条。TopRecyclerViewAdapter 的条目只声明了它，横排实际用 RecyclerView。
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls the two-argument constructor, so without it the view could not be
     * declared in XML.
     */
    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
