/*
 * Fills a brand row with its heading and a three-column grid of that brand's shops, where tapping
 * a shop opens ProductListActivity for it. Row data come from the list passed to the superclass,
 * and each row's shops come from childShopings at the same position. Each tile shows the shop's
 * name and image only when they are non-empty.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.activity.ProductListActivity;
import io.dcloud.H5A9C1555.code.shopping.bean.Shop;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Describe: 品牌馆适配器
 */

public class BrandHallAdapter extends CommonAdapter<Shop> {

    /**
     * Holds one inner list per row, matched by index to the row list. It needs at least as many
     * entries as there are rows, or get(position) throws IndexOutOfBoundsException.
     */
    private List<List<Shop>> childShopings;

    public BrandHallAdapter(Context context, int layoutId, List datas, List<List<Shop>> childShopings) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.childShopings = childShopings;
    }


    @Override
    protected void convert(ViewHolder holder, final Shop shop, final int position) {
        RecyclerViewFinal listRv = holder.getView(R.id.rv_list);
        TextView brand_name = holder.getView(R.id.brand_name);
        brand_name.setText(shop.getParentDate());
        // A fresh layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous row's grid.
        listRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        final List<Shop> childShops = childShopings.get(position);
        listRv.setAdapter(new CommonAdapter<Shop>(mContext, R.layout.brand_image_item, childShops) {
            @Override
            public void convert(ViewHolder holder, Shop shop, int position) {
                ImageView imageview = holder.getView(R.id.image);
                TextView item_name = holder.getView(R.id.item_name);
                // The name and image are written only when non-empty; otherwise each view keeps
                // whatever it already held.
                if(!StringUtils.isEmpty(shop.getShopName())){
                    item_name.setText(shop.getShopName());
                }
                if(!StringUtils.isEmpty(shop.getImageUrl())){
                    Glide.with(mContext).load(shop.getImageUrl()).into(imageview);
                }
            }


        });

        // The click position indexes childShops, the list captured for this row, so a tap
        // opens the product list for that shop's id.
        listRv.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                final Shop item = childShops.get(position);

                String bid = item.getId();
                Intent intent = new Intent();
                // The shop id is passed under the extra key "bid".
                intent.putExtra("bid", bid);
                intent.setClass(mContext, ProductListActivity.class);
                mContext.startActivity(intent);

            }


        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

}
