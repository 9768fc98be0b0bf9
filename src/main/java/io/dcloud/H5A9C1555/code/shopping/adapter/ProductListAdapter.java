/*
 * Binds a product grid or list through BaseRecyclerViewAdapter, which inflates the given layout
 * and calls bindData for each item. bindData looks up the image, name, price and recommendation
 * views, fills them from the item, draws the recommendation count through
 * Utils.setReputationRecommended against a total of 5, and forwards row taps to
 * ClickReceiveInterFace.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @参数: 商品列表
 */
public class ProductListAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Must be set before a row is tapped, because the listener calls it directly.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * Total slots for the recommendation row.
     */
    private int allRecommendNum = 5;
    private final Context context;

    public ProductListAdapter(Context context, List<JsonBeanRecycler> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
        this.context = context;
    }

    /**
     * This adapter adds no ripple setup; the hook is left empty.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        // The views are looked up on each bind and held only in local variables, so nothing is
        // shared between rows.
        ImageView ivAdvertisement = (ImageView) holder.getView(R.id.advertisement);
        ImageView view = (ImageView) holder.getView(R.id.shop_image);
        TextView name = (TextView) holder.getView(R.id.shop_name);
        TextView coins = (TextView) holder.getView(R.id.goldcoins);
        LinearLayout llRecommendNum = (LinearLayout) holder.getView(R.id.ll_recommend_num);

        // An empty name, image or price clears its view, so a recycled row keeps nothing of the
        // previous product.
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            name.setText(data.getGoodsName());
        } else {
            name.setText("");
        }
        if (!StringUtils.isEmpty(data.getImageUrl())) {
            Glide.with(context).load(data.getImageUrl()).into(view);
        } else {
            Glide.with(context).load((String) null).into(view);
        }
        // Parsed without an empty check, so null, empty or non-numeric text throws
        // NumberFormatException; for example, "4" shows 4 of 5.
        int recommendNum = Integer.parseInt(data.getReputationRecommended());
        Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, recommendNum, llRecommendNum);
        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            coins.setText(data.getGoodsPrice());
        } else {
            coins.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                clickInterFace.setClick(position);
            }
        });
    }

    /**
     * Replaces the callback used by every bound row.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClick(int position);
    }
}
