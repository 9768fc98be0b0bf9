/*
 * Binds refund application records into list rows. Each row shows the shop name, goods name,
 * quantity and a Glide-loaded picture, then a verdict chosen from the numeric status. Only
 * approved records show the clickable image, and a tap on it is passed to the registered
 * ClickReceiveInterFace with the row position.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class ApplyRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    private List<JsonBeanRecycler> list=new ArrayList<>();

    public ApplyRecordAdapter(Context context, List<JsonBeanRecycler> list, int layoutId) {
        super(context, list, layoutId);
        this.context=context;
        this.list=list;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int pos) {
        TextView txShopName = (TextView) holder.getView(R.id.tx_shop_name);
        TextView shopName = (TextView) holder.getView(R.id.shop_name);
        ImageView shopImage = (ImageView) holder.getView(R.id.shop_image);
        ImageView ApplicationImage = (ImageView) holder.getView(R.id.rl_application);
        TextView txStatus = (TextView) holder.getView(R.id.tx_status);
        TextView processing = (TextView) holder.getView(R.id.processing);
        TextView selectNum = (TextView) holder.getView(R.id.select_num);

        txShopName.setText(data.getShopName());
        shopName.setText(data.getGoodsName());
        selectNum.setText(String.valueOf(data.getNums()));
        Glide.with(context).load(data.getImageUrl()).into(shopImage);

        // The status string is parsed as a number, and a non-numeric value throws
        // NumberFormatException. Status 2 means approval; any other value, such as 1 or 3, is
        // shown as refused and the image is hidden.
        int status = Integer.parseInt(data.getStatus());
        if (status == 2){
            txStatus.setText("审核通过");
            ApplicationImage.setVisibility(View.VISIBLE);
            ApplicationImage.setImageResource(R.drawable.shop_ckxq);
        }else {
            ApplicationImage.setVisibility(View.GONE);
            txStatus.setText("拒绝");
        }
        // Both branches show the verdict text and hide the processing label, so a recycled row
        // never keeps a processing state.
        txStatus.setVisibility(View.VISIBLE);
        processing.setVisibility(View.GONE);

        // A GONE image takes no taps, so only approved rows can reach the callback. pos is the
        // adapter position captured when the row was bound.
        ApplicationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setClickListener(pos);
            }
        });
    }

    //点击接口
    public interface ClickReceiveInterFace{
        void setClickListener(int pos);
    }

    //设置点击事件
    public ClickReceiveInterFace clickInterFace;

    public void setClickInterFace(ClickReceiveInterFace clickInterFace){
        this.clickInterFace = clickInterFace;
    }
}
