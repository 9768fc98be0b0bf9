/*
 * Generic RecyclerView adapter in which every row uses the one layout id given at construction,
 * and subclasses add the per-row work. onCreateViewHolder inflates that layout, wraps it in a
 * BaseRecyclerViewHolder and calls materialRippleLayout once for each new holder. onBindViewHolder
 * then hands the item at the bound position to bindData on every bind, including when a holder is
 * reused for another row.
 */
package io.dcloud.H5A9C1555.code.publicBean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用RecyclerView适配器：按传入的布局创建条目，子类在bindData里填数据。
 * 持有调用方传入的列表（不复制），调用方改动列表后notifyDataSetChanged即可。
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDataList;
    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context, List<T> dataList, int layoutId) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mLayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the root's layout params resolve against the RecyclerView
        // while RecyclerView itself adds the view.
        View view = mInflater.inflate(mLayoutId, parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(view);
        materialRippleLayout(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The position comes from the range that getItemCount reported, so it stays valid only if
        // list changes are followed by a notify call.
        bindData(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never runs and the get call above
        // never meets a null list.
        return mDataList == null ? 0 : mDataList.size();
    }

    // 条目创建后调用一次，子类可给条目加点击水波纹等
    protected abstract void materialRippleLayout(BaseRecyclerViewHolder holder);

    // 把第position条数据填进条目
    protected abstract void bindData(BaseRecyclerViewHolder holder, T data, int position);
}
