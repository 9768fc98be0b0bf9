/*
 * Watches scrolling and calls the listener when the last adapter item is visible. mIsLoadingMore
 * latches after each call and stays set until setLoadingFinish, so the caller must call it after
 * every load, success or failure, or no further load is requested.
 */
package io.dcloud.H5A9C1555.code.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * 滑到底部自动加载更多的 RecyclerView
 */
public class LoadMoreRecyclerView extends RecyclerView {
    // 加载更多的回调
    private ILoadMoreListener mLoadMoreListener;
    // 正在加载中，加载完成前不再回调
    private boolean mIsLoadingMore = false;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Two triggers: any scroll with dy > 0, and the scroll coming to rest while the list is
        // not at its top.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 只在向上滑动时判断
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top, including when all items fit on
                // screen, so coming to rest there does not check.
                if (newState == SCROLL_STATE_IDLE && canScrollVertically(-1)) {
                    checkLoadMore();
                }
            }
        });
    }

    // 最后一个条目已露出且不在加载中时回调加载更多
    private void checkLoadMore() {
        if (mIsLoadingMore || mLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        // An empty adapter never triggers a load.
        if (itemCount == 0) {
            return;
        }
        // Example: 20 items with last visible position 19 gives 19 >= 19, so the load fires.
        // NO_POSITION (-1) never passes, since itemCount is at least 1 here.
        if (getLastVisiblePosition() >= itemCount - 1) {
            mIsLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    // 最后一个可见条目的位置，支持线性/网格和瀑布流
    private int getLastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            // One position per span; the largest is the last visible item. Spans with nothing
            // visible report NO_POSITION, which the max skips.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return NO_POSITION;
    }

    public void setLoadMoreListener(ILoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    // 本次加载结束（成功或失败），之后滑到底部可以再次加载
    public void setLoadingFinish() {
        mIsLoadingMore = false;
    }
}
