/*
 * Binds each JsonBeanRecycler row of a received red-packet list into a recycled item view, and
 * passes row taps to a listener set through setClickInterFace. When a row's type is "1", the row
 * shows a fixed icon and a fixed name. Any other row shows getUserName and a circular Glide
 * avatar. The amount shown is getRedEnvelope with a fixed suffix added.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class ReceieTreasureAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private Context context;
    public ClickReceiveInterFace clickInterFace;


    public ReceieTreasureAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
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
        money.setText(data.getRedEnvelope() + "金币");
        sex.setVisibility(View.GONE);
        if(data.getType().equals("1")){
            head.setImageResource(R.drawable.receie_dian);
            name.setText("乐享汇");
        }else{
            name.setText(data.getUserName());
            Glide.with(context).load(data.getUserUrl()).centerCrop()
                    .transform(new GlideCircleTransform()).into(head);
        }
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickInterFace must already be set through setClickInterFace, because it is
                // called here without a check.
                clickInterFace.setClick(data.getRedPcgId(),data.getType());
            }
        });
    }


    /**
     * Tap callback that gets the row's red packet id and type string.
     */
    public interface ClickReceiveInterFace{
        void setClick(String redPcgId, String type);
    }

    public void setClickInterFace(ClickReceiveInterFace click){
        this.clickInterFace = click;
    }

}
