/*
 * Wraps another RecyclerView adapter and puts a list of header views before its items. Positions
 * below the header count are headers, and every later position maps to the inner position minus
 * the header count. Header view types are Integer.MIN_VALUE plus the header index, and
 * onCreateViewHolder turns such a type back into the stored header view. A DataObserver registered
 * in the constructor shifts each change the inner adapter reports by the header count and
 * announces it again. Grid and staggered layouts get headers that span the full row. Lifecycle
 * calls for header holders stay here, and the rest go to the inner adapter.
 */
package io.dcloud.H5A9C1555.code.recyclerview.recyclerheader.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个 RecyclerView 适配器，在列表最前面加上头部 View
 * 被包装的适配器只管自己的数据，位置已减去头部数量；它的 notify 会转发过来
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 头部的 viewType 从这里开始，避开被包装适配器的类型
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;

    // Raw type, so the inner adapter's holders and binds pass through without casts.
    private final RecyclerView.Adapter mAdapter;
    // List order is display order. A header's index here is both its position and its offset from
    // the base view type.
    private final List<View> mHeaderViews = new ArrayList<>();

    public HeaderViewAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Registered once here, and the shown code never unregisters it.
        mAdapter.registerAdapterDataObserver(new DataObserver());
    }

    // 添加头部，按添加顺序排在列表最前
    public void addHeaderView(View view) {
        // Null and repeated views are ignored, so each view appears at most once.
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        // The new header goes after the existing ones. For example, with two headers the third is
        // inserted at position 2 and every inner item moves down by one.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    private boolean isHeaderPosition(int position) {
        // With 2 headers, positions 0 and 1 are headers.
        return position < mHeaderViews.size();
    }

    private boolean isHeaderType(int viewType) {
        // With 2 headers, types MIN_VALUE and MIN_VALUE+1 count as headers. Inner adapter types
        // must stay outside that range to reach the inner adapter.
        return viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers and 10 inner items give 12.
        return mHeaderViews.size() + mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Each header gets its own type, so one header's holder is never reused for another
            // header.
            return TYPE_HEADER_BASE + position;
        }
        // With 2 headers, position 5 asks the inner adapter about its item 3.
        return mAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public long getItemId(int position) {
        if (isHeaderPosition(position)) {
            // Headers report no stable id.
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(position - mHeaderViews.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            // Reverses getItemViewType. Type MIN_VALUE+1 selects the second header.
            View header = mHeaderViews.get(viewType - TYPE_HEADER_BASE);
            // 瀑布流里头部占满整行
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams lp = header.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams slp;
                // Existing staggered params are updated in place, other params are copied along
                // with their size, and a view with no params gets full width and wrap-content
                // height.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    slp = (StaggeredGridLayoutManager.LayoutParams) lp;
                } else if (lp != null) {
                    slp = new StaggeredGridLayoutManager.LayoutParams(lp);
                } else {
                    slp = new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                slp.setFullSpan(true);
                header.setLayoutParams(slp);
            }
            // The holder wraps the stored header view itself instead of inflating a new one.
            return new HeaderHolder(header);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers are prebuilt views, so there is nothing to bind.
        if (isHeaderPosition(position)) {
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (isHeaderPosition(position)) {
            return;
        }
        // Forwarded with the payloads so the inner adapter can do partial updates. The position is
        // shifted the same way as in the plain bind.
        mAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The inner adapter hears about the attach first, so any span lookup it installs is the
        // one that gets wrapped below.
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // 网格里头部占满整行，其余条目沿用原来的跨度
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // Read once and wrapped. The inner lookup gets shifted positions, so with 1 header,
            // grid position 4 asks it about position 3.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position)) {
                        // A header takes every span, for example 3 in a three-column grid.
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - mHeaderViews.size());
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // For headers with staggered params, full span is set again on each attach. Header events
        // are not passed on, because the inner adapter never created these holders.
        if (holder instanceof HeaderHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderHolder) {
            return;
        }
        mAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderHolder) {
            return;
        }
        mAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HeaderHolder) {
            // Returning false means RecyclerView does not recycle a header view that is stuck in a
            // transient state.
            return false;
        }
        return mAdapter.onFailedToRecycleView(holder);
    }

    // 头部的 ViewHolder
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    // 把被包装适配器的变化转发出去，位置加上头部数量
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // A full change of the inner data is announced as a full change of the wrapper,
            // headers included.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // With 2 headers, a change to inner items 0 to 2 becomes a change at positions 2 to 4.
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // With 1 header, inserting at inner position 0 inserts at position 1, so headers stay
            // on top.
            notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A range move is replayed as itemCount single moves. For example, with 1 header,
            // moving 2 items from 0 to 5 becomes moves 1 to 6 and 2 to 7.
            int headers = mHeaderViews.size();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
            }
        }
    }
}
