// Stand-in for SwipeToLoadLayout's load-more callback (com.aspsine.swipetoloadlayout, not served here).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    // 列表到底后上拉到位松手时回调
    void onLoadMore();
}
