// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served here): a plain RecyclerView with its pull-refresh/load-more listener type (the app refreshes through SwipeToLoadLayout and only implements the listener).
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 下拉刷新、上拉加载更多的回调
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
