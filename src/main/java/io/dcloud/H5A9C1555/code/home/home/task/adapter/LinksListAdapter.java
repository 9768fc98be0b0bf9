/*
 * Shows link strings in a RecyclerView, one row per JsonBeanRecycler, and reports row taps to the
 * receiver set through setClickInterFace. There is a single row layout, so onCreateViewHolder
 * always builds a FirstHolder and onBindViewHolder can cast to it without checking. Every bind
 * reads the constructor's list directly by position.
 */
package io.dcloud.H5A9C1555.code.home.home.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class LinksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<JsonBeanRecycler> taskListBeans;
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_TWO_IMAGE = 1;
    private View mView;
    private FirstHolder firstHolder;
    private ClickReceiveInterFace clickInterFace;
    private Activity mActivity;

    /**
     * Keeps the activity and takes its application context. That context is used only for resource
     * lookups such as the link colour.
     */
    public LinksListAdapter(List<JsonBeanRecycler> taskListBeans, Activity activity) {
        this.taskListBeans = taskListBeans;
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mView = View.inflate(parent.getContext(), R.layout.link_item, null);
            firstHolder = new LinksListAdapter.FirstHolder(mView);
            return firstHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        setFirstDetials((FirstHolder) holder, position);
    }

    /**
     * The click listener is replaced on every bind and captures this bind's position. It reads
     * clickInterFace only when the tap happens, so setClickInterFace may be called after rows are
     * bound.
     */
    private void setFirstDetials(FirstHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnLinkItemClick(position);
            }
        });
        String linkStr = taskListBeans.get(position).getLink();
        // When the link is null, the row's text is cleared so a recycled row shows no old link.
        if(linkStr!=null){
            holder.tvLink.setTextColor(mContext.getResources().getColor(R.color.blue));
            holder.tvLink.setText(linkStr);
        } else {
            holder.tvLink.setText("");
        }
    }

    /**
     * A null list counts as empty and gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (taskListBeans != null) {
            return taskListBeans.size();
        }
        return 0;
    }

    private class FirstHolder extends RecyclerView.ViewHolder {
        private final TextView tvLink;

        public FirstHolder(View itemView) {
            super(itemView);
            tvLink = (TextView) itemView.findViewById(R.id.tv_link);
        }
    }

    /**
     * Stores the single receiver of row taps. A later call replaces the earlier one.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setOnLinkItemClick(int position);
    }
}
