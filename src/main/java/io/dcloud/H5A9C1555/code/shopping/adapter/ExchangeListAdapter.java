/*
 * Binds a list of JsonBeanRecycler goods into a RecyclerView whose first three rows form a ranking
 * header and whose remaining rows share a plain layout. getItemViewType maps position 0 to one
 * type, positions 1 and 2 to a second type, and every later position to a third.
 * onCreateViewHolder inflates a layout for each type, and onBindViewHolder checks the holder's
 * class to fill in image, name, coin price and purchase count. Every row forwards its taps to the
 * ClickReceiveInterFace set through setClickInterFace, which is called without a null check, so it
 * must be set before rows can be tapped.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 兑换列表
 */
public class ExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes produced by getItemViewType and compared in onCreateViewHolder; they are
     * only compared, so they only need to be distinct.
     */
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_SECOND_IMAGE = 1;
    public static final int TYPE_OTHER_IMAGE = 2;
    /**
     * Backing list read by position; getItemCount treats null as zero rows.
     */
    private List<JsonBeanRecycler> mData;
    public ClickReceiveInterFace clickInterFace;
    private Context context;
    /**
     * Each field holds the most recently created holder of its kind; binding works on the holder
     * RecyclerView passes in, not on these fields.
     */
    private FirstHolder firstHolder;
    private SecondHolder secondHolder;
    private OtherHolder otherHolder;

    public ExchangeListAdapter(List<JsonBeanRecycler> mData, Context context) {
        this.mData = mData;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by view type rather than position; because types come from
        // getItemViewType, type 0 only arrives for row 0.
        if (viewType == TYPE_First_IMAGE) {
            View rowView = View.inflate(parent.getContext(), R.layout.exchange_first_item, null);
            firstHolder = new FirstHolder(rowView);
            return firstHolder;
        } else if (viewType == TYPE_SECOND_IMAGE) {
            // Rows 1 and 2 inflate the same layout as row 0, and SecondHolder also looks up the
            // medal image and rank label in it.
            View rowView = View.inflate(parent.getContext(), R.layout.exchange_first_item, null);
            secondHolder = new SecondHolder(rowView);
            return secondHolder;
        } else {
            // Rows from index 3 onward use the second item layout.
            View rowView = View.inflate(parent.getContext(), R.layout.exchange_second_item, null);
            otherHolder = new OtherHolder(rowView);
            return otherHolder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's concrete class, which follows the three view types one to
        // one.
        if (holder instanceof FirstHolder) {

            final ImageView imageView = ((FirstHolder) holder).shopImage;
            TextView name = ((FirstHolder) holder).shopName;
            final TextView goldCoin = ((FirstHolder) holder).goldCoin;
            //设置图片
            Glide.with(context).load(mData.get(position).getImageUrl()).into(imageView);
            name.setText(mData.get(position).getGoodsName());
            // The discount price is shown in the coin field exactly as the bean stores it.
            goldCoin.setText(mData.get(position).getDiscountPrice());

            ((FirstHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound.
                    clickInterFace.setOnItemClick(position);
                }
            });
            // The purchase label is written only when a count is present; otherwise the TextView
            // keeps its previous text, whether from the layout or from an earlier binding of a
            // recycled holder.
            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())) {
                ((FirstHolder) holder).getNum.setText(mData.get(position).getPurchaseNum() + "达人已购买");
            }
        } else if (holder instanceof SecondHolder) {
            final ImageView imageView = ((SecondHolder) holder).shopImage;
            final TextView name = ((SecondHolder) holder).shopName;
            final TextView goldCoin = ((SecondHolder) holder).goldCoin;
            final TextView textNum = ((SecondHolder) holder).textNum;
            final ImageView ivNum = ((SecondHolder) holder).ivNum;
            //设置图片
            Glide.with(context).load(mData.get(position).getImageUrl()).into(imageView);
            name.setText(mData.get(position).getGoodsName());
            goldCoin.setText(mData.get(position).getDiscountPrice());
            // Only positions 1 and 2 reach this holder type, so exactly one branch applies: 1 gets
            // this week's runner-up label and medal, and 2 gets this week's third-place label and
            // medal.
            if (position == 1) {
                textNum.setText("本周亚军");
                ivNum.setImageResource(R.drawable.shop_phb_second);
            } else if (position == 2) {
                textNum.setText("本周季军");
                ivNum.setImageResource(R.drawable.shop_phb_jj);
            }
            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())) {
                ((SecondHolder) holder).getNum.setText(mData.get(position).getPurchaseNum() + "达人已购买");
            }
            ((SecondHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnItemClick(position);
                }
            });
        } else {

            // Every position from 3 on is bound here.
            final ImageView imageView = ((OtherHolder) holder).shopImage;
            final TextView name = ((OtherHolder) holder).shopName;
            final TextView goldCoin = ((OtherHolder) holder).goldCoin;
            //设置图片
            Glide.with(context).load(mData.get(position).getImageUrl()).into(imageView);
            name.setText(mData.get(position).getGoodsName());
            goldCoin.setText(mData.get(position).getDiscountPrice());
            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())) {
                ((OtherHolder) holder).getNum.setText(mData.get(position).getPurchaseNum() + "达人已购买");
            }
            ((OtherHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Row-tap callback that receives the position captured at bind time.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with five items position 0 gives TYPE_First_IMAGE, 1 and 2 give
        // TYPE_SECOND_IMAGE, and 3 and 4 give TYPE_OTHER_IMAGE.
        if (position == 0) {
            return TYPE_First_IMAGE;
        } else if (position == 1 || position == 2) {
            return TYPE_SECOND_IMAGE;
        } else {
            return TYPE_OTHER_IMAGE;
        }
    }


    /**
     * Caches the views of the top row: image, name, coin price and purchase count.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final TextView getNum;

        public FirstHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }

    /**
     * Caches the views of rows 1 and 2, adding the rank medal image and rank label to the fields
     * the other holders have.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final ImageView ivNum;
        private final TextView textNum;
        private final TextView getNum;

        public SecondHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            ivNum = (ImageView) itemView.findViewById(R.id.iv_first);
            textNum = (TextView) itemView.findViewById(R.id.text_num);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }


    /**
     * Caches the views of rows from index 3 on.
     */
    private class OtherHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final TextView getNum;

        public OtherHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }


}
