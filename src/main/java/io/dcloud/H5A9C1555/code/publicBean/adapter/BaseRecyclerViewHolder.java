/*
 * Row holder that caches child views by id in a SparseArray. findViewById runs once per id for
 * each inflated row, and later binds of the reused holder get the cached view.
 */
package io.dcloud.H5A9C1555.code.publicBean.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 通用ViewHolder：按id查找子View并缓存
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    // 取条目里id对应的View（第一次查找后缓存）
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id yields null, which is stored but still reads back as null, so that id is
        // searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }
}
