/*
 * Binds flash-sale goods from a JsonBeanRecycler list into rows of one layout. Each row shows an
 * image, a name, a struck-through original price, a sold count, a discount price and a sales
 * progress bar. Taps are forwarded to the ClickReceiveInterFace set through setClickInterFace,
 * which is called without a null check.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.view.view.SaleProgressView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.MyViewHolder> {

    private List<JsonBeanRecycler> mData;
    public ClickReceiveInterFace clickInterFace;
    private Context context;
    /**
     * Total passed to the progress view; percent values are drawn against it, so a value of 100
     * fills the bar.
     */
    private int enough_num=100;


    public FlashSaleAdapter(List<JsonBeanRecycler> mData, Context context) {
        this.mData = mData;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without attaching it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.flash_sale_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Marks this method for lint as needing Android M or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each field shows its value, and an empty value clears the view, so a recycled row
        // keeps nothing of the previous item.
        String imageUrl = mData.get(position).getImageUrl();
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(holder.shopImage);
        } else {
            // A null model makes Glide cancel any earlier request on this view instead of showing
            // another item's image.
            Glide.with(context).load((String) null).into(holder.shopImage);
        }
        if (!StringUtils.isEmpty(mData.get(position).getGoodsName())) {
            holder.shopName.setText(mData.get(position).getGoodsName());
        } else {
            holder.shopName.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getGoodsPrice())) {
            // The original price gets a yuan sign and a strike-through, so "59" shows as "¥59"
            // crossed out.
            holder.goldCoin.setText("¥" + mData.get(position).getGoodsPrice());
            // The strike flag is ORed into the existing paint flags so other flags are kept.
            holder.goldCoin.setPaintFlags(holder.goldCoin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.goldCoin.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getTotalBuy())) {
            // For example, a total of "12" reads "已抢12件", meaning 12 items grabbed.
            holder.geted.setText("已抢" + mData.get(position).getTotalBuy() + "件");
        } else {
            holder.geted.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getDiscountPrice())) {
            holder.discount.setText(mData.get(position).getDiscountPrice());
        } else {
            holder.discount.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getPercent())) {
            // Percent arrives as a string; a value that is not a number throws
            // NumberFormatException here.
            int percent = Integer.parseInt(mData.get(position).getPercent());
            // Values from 70 to 99, and any value above 100, are drawn as 98; values below 70 and
            // exactly 100 pass through unchanged. For example, 75 becomes 98, 100 stays 100 and 40
            // stays 40.
            if ((percent>=70)&&(percent!=100)){
                percent=98;
                holder.progressbar.setTotalAndCurrentCount(enough_num, percent);
            }else {
                holder.progressbar.setTotalAndCurrentCount(enough_num, percent);
            }

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time.
                clickInterFace.setOnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read straight from the list, so it must not be null.
        return mData.size();
    }


    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {

        void setOnItemClick(int position);
    }


    /**
     * Holds the row's six views, looked up once for each inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView geted;
        private final TextView goldCoin;
        private final TextView discount;
        private final SaleProgressView progressbar;

        public MyViewHolder(View view) {
            super(view);
            shopImage = (ImageView) view.findViewById(R.id.shop_image);
            shopName = (TextView) view.findViewById(R.id.shop_name);
            geted = (TextView) view.findViewById(R.id.geted);
            goldCoin = (TextView) view.findViewById(R.id.gold_coin);
            discount = (TextView) view.findViewById(R.id.discount);
            progressbar = (SaleProgressView) view.findViewById(R.id.progressbar);

        }
    }


}
