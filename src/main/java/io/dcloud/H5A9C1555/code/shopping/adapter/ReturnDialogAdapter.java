/*
 * Shows a list of selectable text options: each row pairs the item's info text with a selected or
 * unselected checkbox image, chosen from the item's selected flag on every bind. The adapter reads
 * the selected flags but never changes them. A row tap only reports its position to the listener
 * set through setOnItemClickListener, so the checkbox image changes only after that flag is
 * changed elsewhere and the row is bound again.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class ReturnDialogAdapter extends RecyclerView.Adapter<ReturnDialogAdapter.ViewHolder> {
    /**
     * Held by reference, since the constructor does not copy it, so changes made to the caller's
     * list show up after a notify call; its size is the row count.
     */
    private final List<JsonBeanRecycler> list;
    private Context context;

    public ReturnDialogAdapter(Context context, List<JsonBeanRecycler> mList) {
        this.context = context;
        list = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.return_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.title.setText(list.get(position).getDataInfo());
        // Both branches set an image, so a recycled row never keeps the previous row's checkbox
        // state.
        if (list.get(position).getSelected()) {
            holder.imageCheckbox.setImageResource(R.drawable.shop_dialog_xz);
        } else {
            holder.imageCheckbox.setImageResource(R.drawable.shop_dialog_wxz);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before the first tap; it receives the position captured at this bind.
                mOnItemClickListener.onItemClickListener(position);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView imageCheckbox;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.text);
            imageCheckbox = (ImageView) itemView.findViewById(R.id.checkbox);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
