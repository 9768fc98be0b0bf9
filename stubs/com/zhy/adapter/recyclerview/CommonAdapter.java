// Stand-in for CommonAdapter (com.zhy.adapter.recyclerview, not served here): a RecyclerView adapter with one item layout, bound through convert().
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;

    // 数据用调用方传入的同一个 List，改了它再 notify 即可
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    // 把第 position 条数据 t 填进 holder
    protected abstract void convert(ViewHolder holder, T t, int position);
}
