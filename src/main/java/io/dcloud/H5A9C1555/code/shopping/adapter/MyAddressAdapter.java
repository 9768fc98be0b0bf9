/*
 * Lists saved delivery addresses on the shared base adapter, showing phone, name and address, with
 * a marker on the default address. materialRippleLayout wraps the row view with a ripple, and
 * bindData wires three gestures: a tap selects the address, a tap on the location area edits it,
 * and a long press passes the address id out. Both listeners are called without a null check, so
 * they must be added before the user interacts with the list.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class MyAddressAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private Context context;
    private OnItemLongCilckListener onItemLongCilckListener;
    private OnItemClickListener itemClickListener;

    public MyAddressAdapter(Context context, List<JsonBeanRecycler> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {


        // The ripple is drawn over the content at 20% alpha in the color_text_6 colour, with hover
        // enabled.
        MaterialRippleLayout.on(holder.getView(R.id.item))
                .rippleOverlay(true)
                .rippleAlpha(0.2f)
                .rippleColor(context.getResources().getColor(R.color.color_text_6))
                .rippleHover(true)
                .create();

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        TextView phoneNum = (TextView) holder.getView(R.id.phone_num);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView address = (TextView) holder.getView(R.id.tx_address);
        ImageView select = (ImageView) holder.getView(R.id.select);
        RelativeLayout ivLocation = (RelativeLayout) holder.getView(R.id.iv_location);
        RelativeLayout item = (RelativeLayout) holder.getView(R.id.item);

        phoneNum.setText(data.getReceiveMobile());
        name.setText(data.getReceiveName());
        address.setText(data.getAddress());
        // Any isDefault value containing "1" counts as the default; GONE hides the marker without
        // keeping its space.
        if (data.getIsDefault().contains("1")) {//默认地址
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
        //选择地址
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row selects this address, passing out the bound position and bean.
                itemClickListener.setOnItemClickListener(position,data);
            }
        });
        //修改地址
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing goes through the same listener object as selection.
                itemClickListener.setEditorClickListener(position,data);
            }
        });
        //长按

        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongCilckListener.onLongClick(position,data.getId());
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });


    }

    /**
     * One listener serves both the select tap and the edit tap.
     */
    public void addOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }

    public void addItemLongClickListener(OnItemLongCilckListener onItemLongCilckListener) {

        this.onItemLongCilckListener = onItemLongCilckListener;
    }

    public interface OnItemLongCilckListener {
        /**
         * Receives the address id rather than the whole bean.
         */
        void onLongClick(int position,String id);

    }

    public interface OnItemClickListener {

        void setEditorClickListener(int position,JsonBeanRecycler data);

        void setOnItemClickListener(int position,JsonBeanRecycler data);

    }


}
