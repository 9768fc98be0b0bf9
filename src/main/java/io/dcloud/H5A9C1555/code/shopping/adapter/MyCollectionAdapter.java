/*
 * Binds a list of JsonBeanRecycler items into a RecyclerView and picks one of three row layouts
 * from each item's getNums() value. getItemViewType maps 1 to EXCHAGE, 3 to EXCHAGE_LAYOUT and
 * anything else to REGULAR. onCreateViewHolder turns those codes into CnctViewHolder
 * (regular_item), a data-less ViewHolder (exchage_title) or ExchgeViewHolder (snack_item1).
 * onBindViewHolder fills image, name and price, plus a recommendation row for ExchgeViewHolder,
 * and sends row taps to the ClickReceiveInterFace given through setClickInterFace. The list is
 * kept by reference, so count, type and bind all read the caller's current contents.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * @参数 我的收藏
 */

public class MyCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request context for the row images.
     */
    private final Context context;
    /**
     * Row positions index straight into this list in getItemCount, getItemViewType and
     * onBindViewHolder, so all three must see the same contents.
     */
    private final ArrayList<JsonBeanRecycler> list;
    /**
     * Must be set before a row can be tapped, because the click listeners bound below call it
     * directly.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder never tests REGULAR itself,
     * so REGULAR falls through to its last branch.
     */
    private int EXCHAGE = 1;
    private int REGULAR = 2;
    private int EXCHAGE_LAYOUT = 3;
    /**
     * Total slot count passed to Utils.setReputationRecommended, with the item's own parsed value
     * as the current count.
     */
    private int allRecommendNum = 5;

    /**
     * The list reference is stored as it is, not copied.
     */
    public MyCollectionAdapter(Context context, ArrayList<JsonBeanRecycler> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // nums 1 gives EXCHAGE, which inflates regular_item into a CnctViewHolder.
        if (viewType == EXCHAGE) {
            View view = View.inflate(parent.getContext(), R.layout.regular_item, null);
            return new CnctViewHolder(view);
        } else if (viewType == EXCHAGE_LAYOUT) {
            // nums 3 gives a title row whose holder binds no data.
            View view = View.inflate(parent.getContext(), R.layout.exchage_title, null);
            return new ViewHolder(view);
        } else {
            // REGULAR and any other code end here with the snack_item1 layout.
            View view = View.inflate(parent.getContext(), R.layout.snack_item1, null);
            return new ExchgeViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // regular_item is shared with other screens, so its status text, evaluated image,
        // shop-data block and extra image are hidden to leave only image, name and price.
        if (holder instanceof CnctViewHolder) {
            ((CnctViewHolder) holder).status.setVisibility(View.GONE);
            ((CnctViewHolder) holder).evaluated.setVisibility(View.GONE);
            ((CnctViewHolder) holder).rlShopData.setVisibility(View.GONE);
            ((CnctViewHolder) holder).view.setVisibility(View.GONE);
            // An empty or null URL skips the Glide load, and the image view keeps whatever it
            // already shows.
            String url = list.get(position).getImageUrl();
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(((CnctViewHolder) holder).shopImage);
            }
            // Empty names and prices skip the setText call instead of clearing the view.
            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                ((CnctViewHolder) holder).shopName.setText(list.get(position).getGoodsName());
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                ((CnctViewHolder) holder).goldCoin.setText(list.get(position).getGoodsPrice());
            }
            ((CnctViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when the row was bound.
                    clickInterFace.setOnItemClick(position);
                }
            });
        }
        else if(holder instanceof ExchgeViewHolder){
            String url = list.get(position).getImageUrl();
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(((ExchgeViewHolder) holder).shopImage);
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                ((ExchgeViewHolder) holder).shopName.setText(list.get(position).getGoodsName());
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                ((ExchgeViewHolder) holder).golnCion.setText(list.get(position).getGoodsPrice());
            }
            // A null or empty value skips the recommendation row entirely.
            if (!StringUtils.isEmpty(list.get(position).getReputationRecommended())) {
                // Integer.parseInt throws NumberFormatException on non-numeric text; for example,
                // "3" gives 3, which is drawn against a total of 5.
                int currentRecommendNum = Integer.parseInt(list.get(position).getReputationRecommended());
                Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, currentRecommendNum, ((ExchgeViewHolder) holder).llRecommendNum);
            }
            ((ExchgeViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Every list item is a row, title rows included.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: nums 1 gives type 1 (regular_item), nums 3 gives type 3 (title) and nums 2
        // gives type 2 (snack_item1).
        if (list.get(position).getNums() == 1) {
            return EXCHAGE;
        } else if (list.get(position).getNums() == 3) {
            return EXCHAGE_LAYOUT;
        } else {
            return REGULAR;
        }
    }

    /**
     * Replaces any earlier callback; rows already bound call the field and so reach the new one.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }

    /**
     * 布局3
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the exchage_title row, which has no views to look up.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for regular_item rows; the four hidden views are looked up only so binding can set
     * them to GONE.
     */
    public class CnctViewHolder extends RecyclerView.ViewHolder {
        private TextView status;
        private TextView shopName;
        private TextView goldCoin;
        private ImageView shopImage;
        private ImageView view;
        private ImageView evaluated;
        private RelativeLayout rlShopData;

        public CnctViewHolder(View itemView) {
            super(itemView);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            status = (TextView) itemView.findViewById(R.id.tx_status);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            evaluated = (ImageView) itemView.findViewById(R.id.evaluated);
            rlShopData = (RelativeLayout) itemView.findViewById(R.id.rl_shop_data);
            view = (ImageView) itemView.findViewById(R.id.view);
        }
    }

    /**
     * Holder for snack_item1 rows, which add the recommendation container llRecommendNum.
     */
    public class ExchgeViewHolder extends RecyclerView.ViewHolder {
        public TextView shopName;
        public ImageView shopImage;
        public TextView golnCion;
        public LinearLayout llRecommendNum;

        public ExchgeViewHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            golnCion = (TextView) itemView.findViewById(R.id.goldcoins);
            llRecommendNum = (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
        }
    }
}
