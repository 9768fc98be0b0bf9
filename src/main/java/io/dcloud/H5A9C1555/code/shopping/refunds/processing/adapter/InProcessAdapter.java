/*
 * Binds each after-sale row of the in-process list. A row shows the shop name, the goods name, the
 * quantity, an image loaded with Glide and a status label taken from the status code. Clicks on
 * the row's application image go to the ClickReceiveInterFace given to setClickInterFace, along
 * with the row's position, so that listener has to be set before any click arrives.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing.adapter;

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

import org.apache.commons.lang3.StringUtils;

public class InProcessAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Kept for Glide.with in bindData.
     */
    private final Context context;
    /**
     * Called from the click handler with no null check.
     */
    public ClickReceiveInterFace clickInterFace;

    public InProcessAdapter(Context context, List<JsonBeanRecycler> data, int layoutId) {
        super(context, data, layoutId);
        this.context=context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler jsonBean, final int position) {
        TextView shopName = (TextView) holder.getView(R.id.tx_shop_name);
        TextView goodsName = (TextView) holder.getView(R.id.shop_name);
        ImageView imageUrl = (ImageView) holder.getView(R.id.shop_image);
        ImageView rlApplication = (ImageView) holder.getView(R.id.rl_application);
        TextView txStatus = (TextView) holder.getView(R.id.tx_status);
        TextView processing = (TextView) holder.getView(R.id.processing);
        TextView selectNum = (TextView) holder.getView(R.id.select_num);

        selectNum.setText(String.valueOf(jsonBean.getNums()));
        shopName.setText(jsonBean.getShopName());
        goodsName.setText(jsonBean.getGoodsName());
        Glide.with(context).load(jsonBean.getImageUrl()).into(imageUrl);
        String status = jsonBean.getStatus();
        // An empty or null status clears txStatus, so a recycled row does not keep the label
        // from its last binding.
        if (!StringUtils.isEmpty(status)) {
            // Code "1" shows the customer-service review label and "2" shows the approved label.
            // Any other non-empty value, such as "3" or "0", falls through to the rejected label.
            if (status.equals("1")) {
                txStatus.setText("客服审核中");
            } else if (status.equals("2")) {
                txStatus.setText("审核通过");
            } else {
                txStatus.setText("拒绝");
            }
        } else {
            txStatus.setText("");
        }

       // These are set on every bind, so a recycled row never keeps an older state. In this
       // adapter the status and progress views are always shown and the application image is
       // always hidden.
       txStatus.setVisibility(View.VISIBLE);
        processing.setVisibility(View.VISIBLE);
        rlApplication.setVisibility(View.GONE);

        // The position is captured when the row is bound and is not read again when the click
        // happens.
        rlApplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setClickListener(position);
            }
        });
    }

    /**
     * No ripple setup is done for these rows.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    //接口
    public interface ClickReceiveInterFace {
        /**
         * Receives the position that was captured when the row was bound.
         */
        void setClickListener(int position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
