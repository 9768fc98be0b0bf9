/*
 * Binds each order row in a list of orders the seller has shipped. bindData looks up the row's
 * views, stores them in adapter fields, parses the row status, fills the views through setItemData
 * and attaches three click listeners. Each click goes to the ClickReceiveInterFace given through
 * setClickInterFace, together with the status, the row bean and its position, so the owning screen
 * decides what each button does. Whatever the status value, the two buttons always get the same
 * pair of icons and the status label always gets the same fixed text.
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

public class ToReceivedOrderAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * Views of the row being bound. They are reassigned on every bindData call, so setItemData is
     * only correct when run right after bindData has looked them up.
     */
    private TextView shopName, goldCoin, postage1, postage2, number, allGoldCoin, shopNum, txShopName, txStatus;
    private ImageView leftImage, rightImage;
    private ImageView shopImage;
    private int status;
    public ClickReceiveInterFace clickInterFace;
    private int type;

    public ToReceivedOrderAdapter(Context context, List<JsonBeanRecycler> mDatas,
                                  int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    /**
     * Called by the base adapter for each row it shows. The view lookups must come before
     * setItemData, because setItemData reads the fields set here.
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {

        leftImage =  holder.getView(R.id.left_button);
        rightImage =  holder.getView(R.id.right_button);
        shopImage =  holder.getView(R.id.shop_image);
        shopName =  holder.getView(R.id.shop_name);
        goldCoin =  holder.getView(R.id.gold_coin);
        postage1 =  holder.getView(R.id.postage1);
        postage2 =  holder.getView(R.id.postage2);
        number =  holder.getView(R.id.select_num);//商品件数
        allGoldCoin =  holder.getView(R.id.all_gold_coin);//总金额
        shopNum =  holder.getView(R.id.shop_num);//商品总件数
        txStatus =  holder.getView(R.id.tx_status);//商品状态
        txShopName =  holder.getView(R.id.tx_shop_name);//商铺名称

        // A status that is null or not a decimal integer string throws NumberFormatException, and
        // the row is not bound.
        status = Integer.parseInt(data.getStatus());
        setItemData(data);


        // The listeners call clickInterFace without a null check, so a listener must be set before
        // the user can tap a row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(status, data, position);
            }
        });

        //物流信息
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setLeftClick(status, data, position);
            }
        });

        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setRightClick(status, data, position);
            }
        });

    }

    /**
     * Null or empty names and postage clear their views; other null or empty fields are skipped,
     * so their views keep whatever text they already had.
     */
    private void setItemData(JsonBeanRecycler dataBean) {

        if (!StringUtils.isEmpty(dataBean.getShopName()))
            txShopName.setText(dataBean.getShopName());
        else
            txShopName.setText("");

        if (!StringUtils.isEmpty(dataBean.getGoodsName()))
            shopName.setText(dataBean.getGoodsName());
        else
            shopName.setText("");

        if (!StringUtils.isEmpty(dataBean.getGoodsPrice()))
            goldCoin.setText(dataBean.getGoodsPrice());

        if (!StringUtils.isEmpty(dataBean.getGoodsTotalMoney()))
            allGoldCoin.setText(dataBean.getGoodsTotalMoney());

        if (!StringUtils.isEmpty(dataBean.getPostage()))
            postage1.setText(dataBean.getPostage());
        else
            postage1.setText("");

        if (!StringUtils.isEmpty(dataBean.getPostage()))
            postage2.setText(dataBean.getPostage());
        else
            postage2.setText("");

        // The item count fills both counters. For example, nums 3 shows "3" here and "x 3" in the
        // row's quantity view.
        shopNum.setText(String.valueOf(dataBean.getNums()));//总件数

        number.setText("x " + String.valueOf(dataBean.getNums()));//商品XXX件

        // Glide loads the image asynchronously into the row's image view, tied to the adapter's
        // context.
        Glide.with(context).load(dataBean.getImageUrl()).into(shopImage);//商品图片

        // Every row in this adapter gets this one fixed status text, whatever its parsed status.
        txStatus.setText("卖家已发货");

        // Both icons are set on every bind, so a reused row view always ends up with this
        // adapter's pair.
        leftImage.setImageResource(R.drawable.shop_order_ckwl);
        rightImage.setImageResource(R.drawable.shop_order_qrsh);
    }

    /**
     * Must be called before rows can be tapped. It replaces any earlier listener.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }


    /**
     * The base adapter's ripple hook does nothing for these rows.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    /**
     * Callbacks for the left button, the right button and the whole row. Each receives the parsed
     * status, the bean and the adapter position captured at bind time.
     */
    public interface ClickReceiveInterFace {
        void setLeftClick(int status, JsonBeanRecycler dataBean, int position);

        void setRightClick(int status, JsonBeanRecycler dataBean, int position);

        void setOnItemClick(int status, JsonBeanRecycler dataBean, int position);
    }
}
