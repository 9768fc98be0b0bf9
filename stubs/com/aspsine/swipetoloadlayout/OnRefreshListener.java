// Stand-in for SwipeToLoadLayout's refresh callback (com.aspsine.swipetoloadlayout, not served here).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    // 下拉到位松手（或 setRefreshing(true)）时回调
    void onRefresh();
}
