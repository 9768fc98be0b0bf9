/*
 * Binds a list of JsonBeanRecycler goods to dress_item rows in a RecyclerView, showing each item's
 * name, sales count, rounded image and discount price. The adapter holds the caller's list by
 * reference, so later changes to it show up only after the caller notifies the adapter. A row tap
 * reports that item's id to the listener given through setClickListener.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NewdressAdapter extends RecyclerView.Adapter<NewdressAdapter.ViewHolder> {

    /**
     * This is the caller's list, not a copy; getItemCount reads its size, so it must not be null.
     */
    private List<JsonBeanRecycler> list;
    private Context context;
    private MyItemClick itemClick;

    public NewdressAdapter(Context context, List<JsonBeanRecycler> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dress_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String goodsName = list.get(position).getGoodsName();
        // An empty goods name, sales count or price clears its view, so a recycled row keeps
        // nothing of an earlier item.
        if (!StringUtils.isEmpty(goodsName)) {
            holder.goodsName.setText(goodsName);
        } else {
            holder.goodsName.setText("");
        }
        String purchaseNum = list.get(position).getPurchaseNum();
        if (!StringUtils.isEmpty(purchaseNum)) {
            // A non-empty count is placed between fixed prefix and suffix text, so "12" becomes
            // the prefix, then 12, then the suffix, all in one string.
            holder.getNum.setText("热卖"+purchaseNum + "件");
        } else {
            holder.getNum.setText("");
        }
        GlideUtils.setRoundedImage(list.get(position).getImageUrl(), 15, 3,holder.huodong_img);
        String discountPrice = list.get(position).getDiscountPrice();

        if (!StringUtils.isEmpty(discountPrice)) {
            // Only prices with a decimal point go through Utils.changTVsize as a SpannableString;
            // a whole price such as "99" is set as plain text.
            if (discountPrice.contains(".")) {
                SpannableString spannablePrice = Utils.changTVsize(discountPrice);
                holder.money.setText(spannablePrice);
            } else {
                holder.money.setText(discountPrice);
            }
        } else {
            holder.money.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler captures the bound position, so it reads whichever item sits at that
                // index when the tap happens; itemClick must be set through setClickListener
                // before any tap.
                itemClick.setOnItemClick(list.get(position).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName,getNum,money;
        ImageView huodong_img;

        public ViewHolder(View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            getNum = itemView.findViewById(R.id.get_num);
            goodsName = itemView.findViewById(R.id.goods_name);
            huodong_img = itemView.findViewById(R.id.item_home_img);
        }
    }

    public void setClickListener(MyItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Callback for row taps, receiving the tapped item's id as returned by getId.
     */
    public interface MyItemClick {
        void setOnItemClick(String id);
    }
}
