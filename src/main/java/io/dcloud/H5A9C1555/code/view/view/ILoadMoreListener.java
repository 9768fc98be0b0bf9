package io.dcloud.H5A9C1555.code.view.view;

/**
 * 列表滑到底部时的加载更多回调
 */
public interface ILoadMoreListener {
    // 滑到最后一个条目时调用一次，加载完成后由列表 setLoadingFinish 解除
    void onLoadMore();
}
