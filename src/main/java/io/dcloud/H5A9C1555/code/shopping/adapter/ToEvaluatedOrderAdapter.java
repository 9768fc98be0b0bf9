/*
 * Binds rows of exchange orders that are waiting for a review, on the shared
 * BaseRecyclerViewAdapter. bindData looks up the row's views into adapter fields and parses the
 * order status into a field. setItemData then fills the shop name, goods name, prices, postage,
 * quantity and image through those fields. The order matters, because setItemData writes to
 * whatever views the fields last pointed at. Each row then wires a row tap and a left and a right
 * button to ClickReceiveInterFace, passing the status, the item and its position.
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
 * 待评论兑换订单
 */
public class ToEvaluatedOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    public ClickReceiveInterFace clickInterFace;

    /**
     * These view fields point at the row being bound and are overwritten by each bindData call, so
     * they are valid only during one bind.
     */
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView shopImage;
    private TextView txStatus;
    private TextView txShopName;
    private TextView shopNum;
    private TextView shopName;
    private TextView goldCoin;
    private TextView postage1;
    private TextView postage2;
    private TextView number;
    private TextView allGoldCoin;
    /**
     * Assigned from the item's status string during bindData and passed to each click callback.
     */
    private int status;

    public ToEvaluatedOrderAdapter(Context mContext, List<JsonBeanRecycler> mList, int layoutResId) {
        super(mContext, mList, layoutResId);
        context = mContext;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {

        leftImage = holder.getView(R.id.left_button);
        rightImage = holder.getView(R.id.right_button);
        shopImage = holder.getView(R.id.shop_image);
        shopName = holder.getView(R.id.shop_name);
        goldCoin = holder.getView(R.id.gold_coin);
        postage1 = holder.getView(R.id.postage1);
        postage2 = holder.getView(R.id.postage2);
        number = holder.getView(R.id.select_num);
        allGoldCoin = holder.getView(R.id.all_gold_coin);
        shopNum = holder.getView(R.id.shop_num);
        txStatus = holder.getView(R.id.tx_status);
        txShopName = holder.getView(R.id.tx_shop_name);

        // getStatus must be a decimal integer string; null or other text makes Integer.parseInt
        // throw NumberFormatException and aborts the bind.
        status = Integer.parseInt(data.getStatus());
        //填充条目数据
        setItemData(data);

        // All three listeners call clickInterFace without a null check, so setClickInterFace must
        // run before any tap; data and position are captured from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    clickInterFace.setOnItemClick(status, data, position);
            }
        });

        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setLeftClick(status, data, position);
            }
        });


        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            clickInterFace.setRightClick(status, data, position);
            }
        });
    }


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
        // The goods price and the total are written only when present; the other text fields are
        // also cleared when empty.
        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldCoin.setText(data.getGoodsPrice());
        }
        if (!StringUtils.isEmpty(data.getGoodsTotalMoney())) {
            allGoldCoin.setText(data.getGoodsTotalMoney());
        }
        // Both postage views show the same postage value, and each is cleared when it is empty.
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage1.setText(data.getPostage());
        } else {
            postage1.setText("");
        }
        if (!StringUtils.isEmpty(data.getPostage())) {
            postage2.setText(data.getPostage());
        } else {
            postage2.setText("");
        }


        // For example, a quantity of 3 shows "3" in shop_num and "x 3" in select_num.
        shopNum.setText(String.valueOf(data.getNums()));
        number.setText("x " + String.valueOf(data.getNums()));
        // The image URL goes to Glide without an emptiness check.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // The status text and both button images are the same for every row, whatever the parsed
        // status is.
        txStatus.setText("交易成功");
        leftImage.setImageResource(R.drawable.shop_pjzx_ckdd);
        rightImage.setImageResource(R.drawable.shop_order_pj);
    }


    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    /**
     * 设置点击事件
     */

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each of the three taps receives the parsed status, the row's item and its bind position.
     */
    public interface ClickReceiveInterFace {
        void setLeftClick(int status, JsonBeanRecycler data, int index);
        void setRightClick(int status, JsonBeanRecycler data, int index);
        void setOnItemClick(int status, JsonBeanRecycler data, int index);
    }
}
