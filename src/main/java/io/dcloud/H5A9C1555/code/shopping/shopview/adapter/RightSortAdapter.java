/*
 * Shows one text row per string in the list using the women_dress3 layout. Taps are reported to a
 * MyItemClick listener through setOnRightItemClick with the row's bound position.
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
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;

import java.util.List;

public class RightSortAdapter extends RecyclerView.Adapter<RightSortAdapter.ViewHolder> {
    private final Context context;
    private List<String> list;

    private MyItemClick itemClick;
    /**
     * Only the last holder and view created are kept here, and each inflation overwrites them.
     */
    private ViewHolder viewHolder;
    private int pos;
    private View view;

    public RightSortAdapter(Context context, List<String> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.women_dress3, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int index) {
        // index stays within 0..list.size()-1 because getItemCount returns list.size().
        holder.title.setText(list.get(index));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // index is the position fixed when this row was bound. It changes only when the
                // row is bound again.
                itemClick.setOnRightItemClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView title;


        public ViewHolder(@NonNull View view) {
            super(view);
            title=(TextView)view.findViewById(R.id.tx_title);

        }
    }
    public interface MyItemClick {
        void setOnRightItemClick(int position);
    }

    /**
     * The listener set here receives every row tap, so it must be set before any row is tapped.
     */
    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
