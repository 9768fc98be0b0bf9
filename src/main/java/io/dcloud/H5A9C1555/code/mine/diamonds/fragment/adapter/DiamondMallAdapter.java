/*
 * Binds each JsonBeanRecycler to a VIP row: a badge image chosen from the type string, the money
 * value and the account text. Row taps are reported with the type and position to the listener
 * installed through setOnItemClick.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 钻石 适配器
 */

public class DiamondMallAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Must be set before a row can be tapped; the click handler calls it without a null check.
     */
    private DiamondMallAdapter.OnItemClickListner onItemClickListner;

    public DiamondMallAdapter(Context context, List<JsonBeanRecycler> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler jsonBeanRecycler, final int position) {
        TextView diamond = (TextView) holder.getView(R.id.diamond);
        TextView time = (TextView) holder.getView(R.id.time);
        ImageView imageVip = (ImageView) holder.getView(R.id.image_vip);

        RelativeLayout vips1 = (RelativeLayout) holder.getView(R.id.vip_click);



        // 判断vip类型设置图片
        if (jsonBeanRecycler.getType() != null) {
            // "month" is checked before "quarter", so a type containing both gets vip1; for
            // example "quarter_vip" gets vip3, and any other non-null type gets vip_bj.
            if (jsonBeanRecycler.getType().contains("month")) {
                imageVip.setImageResource(R.drawable.vip1);
            } else if (jsonBeanRecycler.getType().contains("quarter")) {
                imageVip.setImageResource(R.drawable.vip3);
            } else {
                imageVip.setImageResource(R.drawable.vip_bj);
            }
        }

        // Money is converted to text so setText is not handed a number.
        diamond.setText(String.valueOf(jsonBeanRecycler.getMoney()));
        time.setText(jsonBeanRecycler.getAccount());


        vips1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the type as it is, so a null type reaches the listener as null.
                onItemClickListner.setOnItemClickListner(jsonBeanRecycler.getType(), position);
            }
        });
    }

    public interface OnItemClickListner {

        void setOnItemClickListner(String type, int position);
    }

    public void setOnItemClick(DiamondMallAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


}
