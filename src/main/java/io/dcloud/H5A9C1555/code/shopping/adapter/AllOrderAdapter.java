/*
 * Fills each order row from a JsonBeanRecycler and forwards row, left-button and right-button taps
 * to a ClickReceiveInterFace. bindData looks up the row's views into adapter fields, parses the
 * order status from the list, and then calls setItemData, which reads those same fields, so the
 * fields always point at the row bound last. The status picks the status label and the two button
 * images. Each tap reports the status, parsed again at tap time, with the bound item and position.
 * setClickInterFace must be called before any row is tapped.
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
 * Describe: 全部订单adapter
 **/
public class AllOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    private final List<JsonBeanRecycler> dataList;
    /**
     * Views of the row being bound; reassigned on every bindData call and valid only until the
     * next one.
     */
    private ImageView leftImage;
    private ImageView rightImage;

    private ImageView shopImage;
    private TextView shopName;
    private TextView goldCoin;
    private TextView postage1;
    private TextView postage2;
    private TextView number;
    private TextView allGoldCoin;
    private TextView shopNum;
    private TextView txStatus;
    private TextView txShopName;
    /**
     * Status of the row being bound, set in bindData and read by setItemData.
     */
    private int status;
    public ClickReceiveInterFace clickInterFace;

    public AllOrderAdapter(Context context, List<JsonBeanRecycler> lists, int layoutId) {
        super(context, lists, layoutId);
        this.dataList = lists;
        this.context = context;
    }

    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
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
        // Read from dataList at position rather than from data; getStatus must hold a decimal
        // integer string such as "2", or parseInt throws NumberFormatException.
        status = Integer.parseInt(dataList.get(position).getStatus());

        // Must follow the lookups and the status parse above, because setItemData reads the fields
        // they set.
        setItemData(data);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Parsed again on tap, so the callback gets the list's status at that position
                // when tapped, which can differ from the label shown if the list changed after
                // binding.
                int status = Integer.parseInt(dataList.get(position).getStatus());
                clickInterFace.setOnItemClick(status, data, position);
            }
        });
        leftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int status = Integer.parseInt(dataList.get(position).getStatus());
                clickInterFace.setLeftClick(status, data, position);
            }
        });
        rightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int status = Integer.parseInt(dataList.get(position).getStatus());
                clickInterFace.setRightClick(status, data, position);
            }
        });
    }

    /**
     * Does nothing for this adapter's rows.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    private void setItemData(JsonBeanRecycler data) {
        // Null or empty values clear the field, so a recycled row does not keep the previous
        // row's text for that field.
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
        } else {
            goldCoin.setText("");
        }
        if (!StringUtils.isEmpty(data.getGoodsTotalMoney())) {
            allGoldCoin.setText(data.getGoodsTotalMoney());
        } else {
            allGoldCoin.setText("");
        }
        // The same postage value fills both postage views.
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
        // The count is shown twice: plain in shop_num and with an "x " prefix in select_num, e.g.
        // 2 gives "2" and "x 2".
        shopNum.setText(String.valueOf(data.getNums()));
        number.setText("x " + String.valueOf(data.getNums()));
        // Glide loads the image into shopImage asynchronously; the call returns before the image
        // appears.
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // Statuses other than 0 to 3 match no branch, so the label and both button images keep
        // whatever the recycled row last showed.
        if (status == 0) {
            //等待买家付款
            txStatus.setText("等待买家付款");
            leftImage.setImageResource(R.drawable.shop_order_qxdd);
            rightImage.setImageResource(R.drawable.shop_order_fk);
        } else if (status == 1) {
            //买家已付款
            txStatus.setText("买家已付款");
            leftImage.setImageResource(R.drawable.shop_order_ckwl);
            rightImage.setImageResource(R.drawable.shop_order_txfh);
        }else if (status == 2) {
            //卖家已发货
            txStatus.setText("卖家已发货");
            leftImage.setImageResource(R.drawable.shop_order_ckwl);
            rightImage.setImageResource(R.drawable.shop_order_qrsh);
        }else if (status == 3) {
            //交易成功
            txStatus.setText("交易成功");
            leftImage.setImageResource(R.drawable.shop_pjzx_ckdd);
            rightImage.setImageResource(R.drawable.shop_order_pj);
        }
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Each method gets the status parsed at tap time, the item bound to the row and the position
     * captured at binding.
     */
    public interface ClickReceiveInterFace {
        void setRightClick(int status, JsonBeanRecycler data, int position);

        void setLeftClick(int status, JsonBeanRecycler data, int position);

        void setOnItemClick(int status, JsonBeanRecycler data, int position);
    }
}
