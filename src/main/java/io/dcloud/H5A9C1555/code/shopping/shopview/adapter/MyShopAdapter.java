/*
 * Inflates a fixed row layout for each string in the list and forwards row taps to a MyItemClick
 * listener, passing the row's layout position. The list supplies only the item count. setBg stores
 * a position and forces every row to rebind.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import java.util.List;

public class MyShopAdapter extends RecyclerView.Adapter<MyShopAdapter.ViewHolder> {
    private final Context context;
    private List<String> list;
    /**
     * These hold the most recently inflated row and its holder. Each onCreateViewHolder call
     * overwrites them.
     */
    private View view;
    private ViewHolder viewHolder;
    private MyItemClick itemClick;
    private int pos;

    public MyShopAdapter(Context context, List<String> list) {
        this.context = context;
        this.list=list;
    }

    @NonNull
    @Override
    public  ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_recycler_item_layout, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it reflects where the
                // row sits now even after items have moved.
                int layoutPosition = holder.getLayoutPosition();
                // itemClick must be set through setClickListener before any row is tapped.
                itemClick.setOnItemClick(layoutPosition);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_item;

        private TextView title1,title2;

        public ViewHolder(@NonNull View view) {
            super(view);
            title1=(TextView)view.findViewById(R.id.title1);
            title2=(TextView)view.findViewById(R.id.title2);
            ll_item=(LinearLayout)view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Stores pos, then calls notifyDataSetChanged so the RecyclerView rebinds every visible row.
     */
    public void setBg(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    public interface MyItemClick {
        void setOnItemClick(int position);
    }

    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
