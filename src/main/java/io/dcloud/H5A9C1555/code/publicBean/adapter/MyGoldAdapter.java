/*
 * Goods list adapter built on BaseRecyclerViewAdapter. bindData fills a row from a
 * JsonBeanRecycler with image, name, buyer count, star rating and price, and wires the row click
 * to a listener that receives the position. Empty text values are written as empty strings and a
 * missing image is cleared, so a recycled row does not keep the previous item's text or picture.
 * The get_num and ll_recommend_num views are optional in the layout and are skipped when absent.
 */
package io.dcloud.H5A9C1555.code.publicBean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 商品列表（snack_item1条目）：图片、名称、购买人数、推荐星级、价格（优先折扣价），点击回调位置
 */
public class MyGoldAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Null until setClickInterFace is called; clicks are ignored while it is null.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * Passed as the total alongside the row's own rating, e.g. a rating of "3" sends 3 and 5.
     */
    private int allRecommendNum = 5;//推荐星级总数

    public MyGoldAdapter(Context context, List<JsonBeanRecycler> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        ImageView shopImage = holder.getView(R.id.shop_image);
        TextView shopName = holder.getView(R.id.shop_name);
        TextView goldcoins = holder.getView(R.id.goldcoins);
        TextView getNum = holder.getView(R.id.get_num);
        LinearLayout llRecommendNum = holder.getView(R.id.ll_recommend_num);

        shopName.setText(StringUtils.isEmpty(data.getGoodsName()) ? "" : data.getGoodsName());
        if (!StringUtils.isEmpty(data.getImageUrl())) {
            Glide.with(mContext).load(data.getImageUrl()).into(shopImage);
        } else {
            Glide.with(mContext).clear(shopImage);
            shopImage.setImageDrawable(null);
        }
        // getView returns null when the layout has no such id, so the buyer count is simply not
        // shown then.
        if (getNum != null) {
            // The suffix is added only when purchaseNum is non-empty: "12" shows 12 followed by
            // the suffix, while null or "" shows nothing.
            getNum.setText(StringUtils.isEmpty(data.getPurchaseNum()) ? "" : data.getPurchaseNum() + "达人已购买");
        }
        // 有折扣价显示折扣价，否则显示原价
        String price = !StringUtils.isEmpty(data.getDiscountPrice()) ? data.getDiscountPrice() : data.getGoodsPrice();
        // When both prices are null or empty, the text is left empty.
        goldcoins.setText(StringUtils.isEmpty(price) ? "" : price);
        // 推荐星级：不是数字时不显示
        String recommend = data.getReputationRecommended();
        // isNumeric rejects null, "" and anything other than digits, so "4" is drawn while "4.5"
        // or "-1" are skipped before parseInt runs.
        if (llRecommendNum != null && StringUtils.isNumeric(recommend)) {
            Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, Integer.parseInt(recommend), llRecommendNum);
        }
        // A new listener is set on every bind and captures that bind's position, replacing the
        // listener from the row's earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterFace != null) {
                    clickInterFace.setOnItemClick(position);
                }
            }
        });
    }

    // 设置条目点击监听
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Callback for a tapped row; position is the adapter index at the time of the row's last bind.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }
}
