/*
 * Binds JsonBeanRecycler entries to rows with a title, an address and a selection marker, and
 * reports row taps by position through ClickReceiveInterFace. notifyTip names the one marked row,
 * with -1 for none. The host sets or resets it, and the change shows when rows are rebound.
 */
package io.dcloud.H5A9C1555.code.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class SearchLocationAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    
    private final Context context;
    /**
     * Starts at -1 from the constructor, so no row is marked until setNotifyTip is called.
     */
    int notifyTip;
    
    public void setNotifyTip(int notifyTip) {
        this.notifyTip = notifyTip;
    }
    
    public void resetNotifyTip() {
        this.notifyTip = -1;
    }
    
    public SearchLocationAdapter(Context context, List<JsonBeanRecycler> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.notifyTip = -1;
    }
    
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }
    
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler jsonBeanRecycler, final int position) {
        TextView placeName = holder.getView(R.id.tx_name);
        TextView placeAddress = holder.getView(R.id.tx_address);
        ImageView placeSelected = (ImageView) holder.getView(R.id.iv_selected);
        placeName.setText(jsonBeanRecycler.getTitle());
        placeAddress.setText(jsonBeanRecycler.getAddress());
        // Setting the background in both branches clears any marker left on a recycled row.
        if (notifyTip == position) {
            placeSelected.setBackgroundResource(R.drawable.location_select);
        } else {
            placeSelected.setBackgroundResource(R.drawable.button_normal);
        }
        // Passes the bound position to the listener. setClickInterFace must be called before any
        // row is tapped, because the field is used without a check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });
    }
    
    public ClickReceiveInterFace clickInterFace;
    
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
    
    public interface ClickReceiveInterFace {
        
        void setOnItemClick(int position);
        
    }
    
    
}
