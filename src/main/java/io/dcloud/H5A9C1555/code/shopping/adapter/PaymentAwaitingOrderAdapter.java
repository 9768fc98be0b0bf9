/*
 * Binds pending-payment order rows through BaseRecyclerViewAdapter, which supplies the row layout
 * and calls bindData for each item. bindData looks up the row's views into adapter fields, parses
 * the item's status, fills the views through setItemData and attaches three listeners that pass
 * status, item and position to ClickReceiveInterFace. The view fields are overwritten on every
 * bind, so setItemData must run right after the lookups for the same row. The status text and both
 * button images are fixed and do not depend on the parsed status.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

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

/**
 * @参数 待付款订单数据
 */
public class PaymentAwaitingOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Must be set before any row or button is tapped, since all three listeners call it directly.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * These fields hold the views of the row being bound and are replaced on each bindData call.
     */
    private ImageView leftImage, rightImage, shopImage;
    private TextView shopName, goldCoin, postage1, postage2, number, allGoldCoin, shopNum, txStatus, txShopName;
    /**
     * Parsed from the item's status string on each bind.
     */
    private int status;
    private final Context context;

    public PaymentAwaitingOrderAdapter(Context context, List<JsonBeanRecycler> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
        this.context = context;
    }

    /**
     * This adapter adds no ripple setup; the base hook is left empty.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        leftImage = (ImageView) holder.getView(R.id.left_button);
        rightImage = (ImageView) holder.getView(R.id.right_button);

        shopImage = (ImageView) holder.getView(R.id.shop_image);
        shopName = (TextView) holder.getView(R.id.shop_name);
        goldCoin = (TextView) holder.getView(R.id.gold_coin);
        postage1 = (TextView) holder.getView(R.id.postage1);
        postage2 = (TextView) holder.getView(R.id.postage2);
        number = (TextView) holder.getView(R.id.select_num);
        allGoldCoin = (TextView) holder.getView(R.id.all_gold_coin);
        shopNum = (TextView) holder.getView(R.id.shop_num);
        txStatus = (TextView) holder.getView(R.id.tx_status);
        txShopName = (TextView) holder.getView(R.id.tx_shop_name);

        // Integer.parseInt throws NumberFormatException when the status is null, empty or not
        // numeric.
        status = Integer.parseInt(data.getStatus());
        //设置数据
        setItemData(data);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-row tap passes the status, the bound item and its position.
                clickInterFace.setOnItemClick(status, data, position);
            }
        });

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                clickInterFace.setLeftClick(status, data, position);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去支付
                clickInterFace.setRightClick(status, data, position);
            }
        });
    }

    /**
     * Shop name, goods name and postage are cleared when empty, but price and total are left as
     * they are when empty.
     */
    private void setItemData(JsonBeanRecycler data) {
        if (!StringUtils.isEmpty(data.getShopName())) {
            txShopName.setText(data.getShopName());
        } else {
            txShopName.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        } else {
            shopName.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldCoin.setText(data.getGoodsPrice());
        }
        if (!StringUtils.isEmpty(data.getGoodsTotalMoney())) {
            allGoldCoin.setText(data.getGoodsTotalMoney());
        }
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage1.setText(data.getPostage());
        } else {
            postage1.setText("");
        }

        // Both postage views show the same postage value.
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage2.setText(data.getPostage());
        } else {
            postage2.setText("");
        }
        // Example: nums 2 shows "2" here and "x 2" in the quantity view.
        shopNum.setText(String.valueOf(data.getNums()));
        number.setText("x " + String.valueOf(data.getNums()));

        // Loads the URL unchecked, so an empty or null URL goes straight to Glide.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // The status text and the two button images are set the same way for every row.
        txStatus.setText("等待买家付款");
        leftImage.setImageResource(R.drawable.shop_order_qxdd);
        rightImage.setImageResource(R.drawable.shop_order_fk);
    }

    /**
     * Replaces the callback used by every bound row.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each method receives the status, item and position of the row that was tapped.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setRightClick(int status, JsonBeanRecycler data, int position);
    }
}
