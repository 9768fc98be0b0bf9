/*
 * vlayout sub-adapter that shows mCount identical item_top_mine views placed by the LayoutHelper
 * it was given. Binding puts no data into the views. It only gives each item a copy of the
 * optional layout params, so every row looks the same whatever its position.
 */
package io.dcloud.H5A9C1555.code.Sub;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import io.dcloud.H5A9C1555.R;

public class SubAdapter extends DelegateAdapter.Adapter<SubAdapter.MainViewHolder> {

    private LayoutHelper mLayoutHelper;
    private int mCount = 0;
    Context mContext;
    private VirtualLayoutManager.LayoutParams mLayoutParams;

    /**
     * layoutParams is null when the shorter constructor is used, and the items then keep the
     * params they got at inflation.
     */
    public SubAdapter(Context context, LayoutHelper layoutHelper, int count, @NonNull VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mLayoutParams = layoutParams;
    }

    public SubAdapter(Context context, LayoutHelper layoutHelper, int count) {
        this(context, layoutHelper, count, null);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks for this helper to decide where the section's items go, so the same
        // helper instance sets this adapter's arrangement.
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view params fitted to the
        // parent, while RecyclerView attaches the view itself.
        return new MainViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_top_mine, parent, false));
    }

    @Override
    protected void onBindViewHolderWithOffset(MainViewHolder holder, int position, int offsetTotal) {

    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        if (mLayoutParams != null) {
            // A new copy is made for each holder so that items never share, and never change, the
            // one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(mLayoutParams));
        }

    }

    @Override
    public int getItemCount() {
        // The count is fixed when the adapter is built; nothing in this class changes it later.
        return mCount;
    }

    static class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }
}
