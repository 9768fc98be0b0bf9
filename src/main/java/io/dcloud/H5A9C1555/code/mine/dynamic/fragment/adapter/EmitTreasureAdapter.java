/*
 * Binds each JsonBeanRecycler row of a red-packet list into a recycled item view, and passes taps
 * on the row to a listener that the host registers. When a row's type is "1", the row gets a fixed
 * icon and a fixed name. Any other row gets the user's name and a circular avatar loaded with
 * Glide. The host must call setClickInterFace before any row can be tapped, because the row
 * listener calls clickInterFace directly.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class EmitTreasureAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private Context context;
    public ClickInterFace clickInterFace;
    public EmitTreasureAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        ImageView head = holder.getView(R.id.head);
        ImageView sex = holder.getView(R.id.sex);
        ImageView vip = holder.getView(R.id.vip);
        TextView name = holder.getView(R.id.name);
        TextView money = holder.getView(R.id.money);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        name.setText(data.getAccount());
        money.setText(data.getRedEnvelope());
        sex.setVisibility(View.GONE);
        if(data.getType().equals("1")){
            head.setImageResource(R.drawable.sys_dian);
            name.setText("乐享汇");
        }else{
            name.setText(data.getUserName());
            // Glide is only started on the main thread. On any other thread, the head image is not
            // updated by this call.
            if(Util.isOnMainThread()) {
                Glide.with(context).load(data.getUserUrl()).centerCrop()
                        .transform(new GlideCircleTransform()).into(head);
            }
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the packet id together with the type, so the listener can tell fixed-icon
                // rows from user rows.
                clickInterFace.setClick(data.getRedPcgId(),data.getType());
            }
        });
    }


    /**
     * Callback for a row tap. It receives the row's red packet id and its type string as they are.
     */
    public interface ClickInterFace{
        void setClick(String redPcgId, String type);
    }
    public void setClickInterFace(ClickInterFace clickInterFace){
        this.clickInterFace = clickInterFace;
    }


}
