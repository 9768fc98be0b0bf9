/*
 * Shows each JsonBeanRecycler entry as a row with its data info text and a check image, red when
 * the entry is selected and gray otherwise. A tap on a row is passed by position to the
 * OnItemClickListener given through setOnItemClickListener. The adapter never changes the selected
 * flags itself, so a caller that toggles selection has to update the list entries and notify the
 * adapter before the images change.
 */
package io.dcloud.H5A9C1555.code.mine.audit.adapter;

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

public class AuditDialogAdapter extends RecyclerView.Adapter<AuditDialogAdapter.ViewHolder> {

    private Context context;
    private final List<JsonBeanRecycler> list;
    private OnItemClickListener mOnItemClickListener;


    public AuditDialogAdapter(Context context, List<JsonBeanRecycler> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public AuditDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent view, so the layout_ attributes on the item layout's root are
        // not resolved against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audit_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final AuditDialogAdapter.ViewHolder holder, final int position) {

        holder.title.setText(list.get(position).getDataInfo());

        // The selected flag is read again on every bind, so a rebound row's image follows the
        // entry's current flag.
        if (list.get(position).getSelected()) {
            holder.imageCheckbox.setImageResource(R.drawable.audit_red);
        } else {
            holder.imageCheckbox.setImageResource(R.drawable.audit_gray);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; the listener has to be set before
                // the first tap because it is called directly.
                mOnItemClickListener.onItemClickListener(position);
            }
        });


    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView imageCheckbox;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.text);
            imageCheckbox = (ImageView) view.findViewById(R.id.checkbox);

            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
