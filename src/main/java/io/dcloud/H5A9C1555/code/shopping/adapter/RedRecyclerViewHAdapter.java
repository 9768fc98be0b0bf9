/*
 * Shows the goods of a red-packet list as RecyclerView rows, each with a rounded, center-cropped
 * image, a name, a discount price and a struck-through original price. getItemViewType picks the
 * goods layout or an image-only layout, and onCreateViewHolder inflates the matching holder. Every
 * row first gets a listener that shows its position in a toast. When an OnItemClickListener has
 * been set, onBindViewHolder then replaces that listener with one that reports the position.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.map.bean.RedPacketListBean;
import io.dcloud.H5A9C1555.code.utils.GlideRoundTransform;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * @参数 商场红包专区
 */
public class RedRecyclerViewHAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bound by reference; getItemCount and getItemViewType both read its current size.
     */
    private ArrayList<RedPacketListBean.DataBean.GoodsListBean> resourceList;
    private final Context context;

    public RedRecyclerViewHAdapter(Context context, ArrayList<RedPacketListBean.DataBean.GoodsListBean> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the image-only item_x1_imageview, and any other type inflates
        // item_moneyred; both are inflated with parent and false so the row gets the parent's
        // layout params without being attached.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_x1_imageview, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_moneyred, parent, false);
            return new HImageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The image-only row binds no data and only gets the position toast.
        if (holder instanceof ItemViewHolder) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (holder instanceof HImageHolder) {
            // The holder's position indexes the goods list directly.
            RedPacketListBean.DataBean.GoodsListBean data = resourceList.get(position);
            // An empty image path skips the load and clears the image left from a recycled row.
            if (!StringUtils.isEmpty(data.getImage())) {
                Glide.with(context).load(data.getImage()).centerCrop().transform(new GlideRoundTransform()).into(((HImageHolder) holder).imageView);
            } else {
                Glide.with(context).clear(((HImageHolder) holder).imageView);
            }
            ((HImageHolder) holder).shopName.setText(data.getGoodsname());
            ((HImageHolder) holder).golnCion.setText(data.getDiscount_price());
            ((HImageHolder) holder).golnGrayCion.setText(data.getGoodsprice());
            (holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }

        // A view keeps only its last click listener, so when a listener is registered this
        // replaces the toast listener set above.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Each goods item becomes one row.
        return resourceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only for a position equal to the list size; every other position gets
        // type 1.
        if (position == resourceList.size()) {
            return 0;
        }
        return 1;
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        public TextView shopName, tvDiscount;
        public ImageView imageView;
        public TextView golnCion, golnGrayCion;

        /**
         * Looks up the goods views once per holder, so recycled rows reuse the same references.
         */
        public HImageHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
            golnCion = (TextView) itemView.findViewById(R.id.item_money);
            golnGrayCion = (TextView) itemView.findViewById(R.id.item_gray_money);
            // setFlags replaces the text paint's flags with strike-through plus anti-aliasing; it
            // is done once here, so every bind keeps the strike-through.
            golnGrayCion.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Holder for the image-only row; its image view is looked up but not bound.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Takes effect for rows bound after the call, because the listener is checked during
     * onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
