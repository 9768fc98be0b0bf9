/*
 * Binds each JsonBeanRecycler row of an after-sale application list. It loads the goods image,
 * fills in the shop name, goods name and quantity, and always shows the apply button while hiding
 * the status and processing labels. A tap on that button passes the row position to the
 * ClickReceiveInterFace given through setClickInterFace, so the screen that owns the adapter
 * decides what happens next.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 描述：申请售后
 */
public class AfterSafeAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Kept for Glide, which ties each image load to this context.
     */
    private final Context context;
    public ClickReceiveInterFace clickInterFace;

    public AfterSafeAdapter(Context context, List<JsonBeanRecycler> dataList, int mLayoutId) {
        super(context, dataList, mLayoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        TextView tx_shop_name = (TextView) holder.getView(R.id.tx_shop_name);
        TextView shop_name = (TextView) holder.getView(R.id.shop_name);
        ImageView shop_image = (ImageView) holder.getView(R.id.shop_image);
        ImageView rl_application = (ImageView) holder.getView(R.id.rl_application);
        TextView tx_status = (TextView) holder.getView(R.id.tx_status);
        TextView processing = (TextView) holder.getView(R.id.processing);
        TextView select_num = (TextView) holder.getView(R.id.select_num);
        //商品图片
        Glide.with(context)
                .load(data.getImageUrl())
                .into(shop_image);

        tx_shop_name.setText(data.getShopName());
        shop_name.setText(data.getGoodsName());
        // The quantity is turned into a String because setText with a bare int would read it as a
        // string resource id.
        select_num.setText(String.valueOf(data.getNums()));
        //显示申请售后按钮
        rl_application.setImageResource(R.drawable.shop_sqsh);
        tx_status.setVisibility(View.GONE);

        processing.setVisibility(View.GONE);
        rl_application.setVisibility(View.VISIBLE);
        // The listener keeps the position given at bind time and forwards it unchanged, so the
        // callback has to be set before the first tap.
        rl_application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setClickListener(position);
            }
        });
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }
}
