/*
 * Shows the goods of one GoodsBeanX followed by one extra trailing item. getItemCount is the goods
 * count plus one, getItemViewType marks the last position as TYPE_ITEM, and onCreateViewHolder and
 * onBindViewHolder choose the layout and the binding by that type. Prices that contain a decimal
 * point are styled by changTVsize. When an OnItemClickListener is set, it replaces the toast click
 * handlers and receives the row position together with the whole GoodsBeanX.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.bean.ShopHomeBean;

public class HRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 末尾的附加项
    private static final int TYPE_ITEM = 0;
    // 商品图片项
    private static final int TYPE_IMAGE = 1;
    private final Context context;
    /**
     * Source of the goods; its goods list must be non-null because both the item count and the
     * view type read its size.
     */
    private ShopHomeBean.DataBean.GoodsBeanX resourceList;
    private int integerType;

    public HRecyclerViewAdapter(Context context, ShopHomeBean.DataBean.GoodsBeanX resourceList, int type) {
        this.context = context;
        this.resourceList = resourceList;
        this.integerType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // TYPE_ITEM gets the single-image layout, and any other type gets the goods layout.
        switch (viewType) {
            case TYPE_ITEM:
                View layoutOne = LayoutInflater.from(context).inflate(R.layout.item_x1_imageview, parent, false);
                viewHolder = new ItemViewHolder(layoutOne);
                break;
            default:
                View layoutTow = LayoutInflater.from(context).inflate(R.layout.item_x2_imageview, parent, false);
                viewHolder = new HImageHolder(layoutTow);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The trailing item only gets a click handler; its image is whatever the layout provides.
        if (holder instanceof ItemViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }

            });
        } else if (holder instanceof HImageHolder) {
            // Goods rows read the goods list at the same index; the trailing item's index equals
            // the list size and never reaches this branch.
            Glide.with(context).load(resourceList.getGoods().get(position).getImage()).into(((HImageHolder) holder).imageView);
            ((HImageHolder) holder).shopName.setText(resourceList.getGoods().get(position).getGoodsname());
            String discount_price = resourceList.getGoods().get(position).getDiscount_price();
            // For example, "12.50" goes through changTVsize and "12" is shown as it is.
            if (discount_price.contains(".")) {
                ((HImageHolder) holder).golnCion.setText(changTVsize(discount_price));
            } else {
                ((HImageHolder) holder).golnCion.setText(discount_price);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }

            });
        }
        // Runs after the type-specific setup, so a set listener replaces the toast handlers; it
        // reads getLayoutPosition at tap time instead of the bound position.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition(), resourceList);
                }
            });
        }
    }
    /**
     * Bolds the integer part before the first dot and draws the dot and decimals at 0.6 of the
     * text size; "12.50" bolds "12" and shrinks ".50". A string without a dot makes substring get
     * index -1 and throw StringIndexOutOfBoundsException.
     */
    public static SpannableString changTVsize(String msg) {
        String integerPart = msg.substring(0, msg.indexOf("."));
        SpannableString msp = new SpannableString(msg);
        if (msg.contains(".")) {
            msp.setSpan(new RelativeSizeSpan(0.6f), msg.indexOf("."), msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, integerPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return msp;
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing item; for example, 4 goods give 5 rows, with indices 0 to
        // 3 for goods and 4 for the extra item.
        return resourceList.getGoods().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last goods index is the trailing item.
        if (position == resourceList.getGoods().size()) {
            return TYPE_ITEM;
        }
        return TYPE_IMAGE;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
        }
    }

    /**
     * Views of a goods row, held in public fields that binding reads directly.
     */
    public class HImageHolder extends RecyclerView.ViewHolder {
        public TextView shopName;
        public ImageView imageView;
        public TextView golnCion;
        public TextView tvDiscount;

        public HImageHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
            golnCion = (TextView) itemView.findViewById(R.id.item_money);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        /**
         * Receives the layout position and the whole GoodsBeanX, so the caller looks up the goods
         * itself; for the trailing item the position equals the goods count.
         */
        void onItemClick(int position, ShopHomeBean.DataBean.GoodsBeanX resourceList);
    }

    /**
     * Null until set; while it is null, rows keep their toast handlers.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
