/*
 * Adapter for the featured snack goods list, using the same snack_item1 row layout as the snack
 * list. Each bind fills the name, purchase count, image, recommendation row and discount price.
 * Each field is cleared when its value is empty, so a recycled row keeps nothing from its previous
 * item. Each bind also sets a row click that reports the position through ClickReceiveInterFace.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 要购买零食primary商品 RecyclerView 适配器
 */

public class SnackSpecialAdapter extends RecyclerView.Adapter<SnackSpecialAdapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; its size is the row count.
     */
    private List<JsonBeanRecycler> mData;
    private Context context;
    public ClickReceiveInterFace clickInterFace;


    public SnackSpecialAdapter(List<JsonBeanRecycler> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the row root gets layout params from
        // the RecyclerView, which then attaches it itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.snack_item1, parent, false));
    }

    /**
     * Lint treats this method as requiring API level 23 (Build.VERSION_CODES.M).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used without a null check, so setClickInterFace must run before the first tap;
                // the index is the position from this bind.
                clickInterFace.setOnItemClick(position);
            }
        });
        if (!StringUtils.isEmpty(mData.get(position).getGoodsName())) {
            holder.shopName.setText(mData.get(position).getGoodsName());
        } else {
            holder.shopName.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())) {
            // For example, a purchase count of "12" shows "12达人已购买". An empty value clears
            // the text.
            holder.getNum.setText(mData.get(position).getPurchaseNum() + "达人已购买");
        } else {
            holder.getNum.setText("");
        }
        if (!StringUtils.isEmpty(mData.get(position).getImageUrl())) {
            Glide.with(context).load(mData.get(position).getImageUrl()).into(holder.shopImage);
        } else {
            // Clearing the Glide target cancels any load the recycled row had and removes its
            // image, so an item without a URL shows no picture.
            Glide.with(context).clear(holder.shopImage);
        }

        // Integer.parseInt throws NumberFormatException for null or non-numeric text; for example,
        // "4" is passed along with a total of 5.
        int reputationRecommended = Integer.parseInt(mData.get(position).getReputationRecommended());
        Utils.setReputationRecommended(MyApplication.applicationContext, 5, reputationRecommended, holder.llRecommendNum);

        if (!StringUtils.isEmpty(mData.get(position).getDiscountPrice())) {
            holder.goldconis.setText(mData.get(position).getDiscountPrice());
        } else {
            holder.goldconis.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Views of the snack_item1 row; only the fields read in onBindViewHolder are filled with data.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopImage;
        private ImageView advertisement;
        private TextView shopName;
        private TextView goldconis;
        private LinearLayout llRecommendNum;
        private LinearLayout item;
        private TextView getNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            advertisement = (ImageView) itemView.findViewById(R.id.advertisement);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldconis = (TextView) itemView.findViewById(R.id.goldcoins);
            llRecommendNum = (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
            item = (LinearLayout) itemView.findViewById(R.id.item);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }

    /**
     * 设置点击事件
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setOnItemClick(int index);
    }



}
