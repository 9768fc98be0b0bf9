/*
 * Binds a list of JsonBeanRecycler items into two row kinds chosen by getNums(): 1 gives EXCHAGE,
 * which is shown with RegularHolder and regular_item, and any other value gives REGULAR, which is
 * shown with ExchageHolder and snack_item1. RegularHolder rows clear empty fields, hide the status
 * text and report taps only from their evaluated image. ExchageHolder rows skip empty fields, draw
 * a recommendation count out of 5 and report taps from the whole row. Both kinds send the bound
 * position to ClickReceiveInterFace, which must be set before a tap.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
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

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * @参数: 日常选购
 */
public class RegularPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request context for the row images.
     */
    private final Context context;
    /**
     * Read by position in count, view type and bind, so all three must see the same contents.
     */
    private final ArrayList<JsonBeanRecycler> list;
    /**
     * Must be set before any tap, because both click listeners call it directly.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * View-type codes returned by getItemViewType; REGULAR is not tested in onCreateViewHolder and
     * reaches its else branch.
     */
    private int EXCHAGE = 1;
    private int REGULAR = 2;
    /**
     * Total slots passed with the item's parsed count to Utils.setReputationRecommended.
     */
    private int allRecommendNum = 5;

    public RegularPurchaseAdapter(Context context, ArrayList<JsonBeanRecycler> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // EXCHAGE inflates regular_item into a RegularHolder, attached with parent and false so
        // the row takes the parent's layout params.
        if (viewType == EXCHAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regular_item, parent, false);
            return new RegularHolder(view);
        } else {
            // REGULAR and any other code inflate snack_item1 into an ExchageHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.snack_item1, parent, false);
            return new ExchageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The status text in regular_item is hidden for every row of this kind.
        if (holder instanceof RegularHolder) {
            ((RegularHolder) holder).status.setVisibility(View.GONE);
            String url = list.get(position).getImageUrl();
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(((RegularHolder) holder).shopImage);
            } else {
                // Loading a null model lets Glide clear the image left by a recycled row.
                Glide.with(context).load((String) null).into(((RegularHolder) holder).shopImage);
            }
            // Null or empty fields clear the view, so nothing from a recycled row remains.
            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                ((RegularHolder) holder).shopName.setText(list.get(position).getGoodsName());
            } else {
                ((RegularHolder) holder).shopName.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                ((RegularHolder) holder).goldCoin.setText(list.get(position).getGoodsPrice());
            } else {
                ((RegularHolder) holder).goldCoin.setText("");
            }
            if (!StringUtils.isEmpty(list.get(position).getShopName())) {
                ((RegularHolder) holder).txShopName.setText(list.get(position).getShopName());
            } else {
                ((RegularHolder) holder).txShopName.setText("");
            }
            ((RegularHolder) holder).evaluated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the evaluated image of a RegularHolder row reports taps; the rest of
                    // the row gets no listener here.
                    clickInterFace.setOnItemClick(position);
                }
            });

        } else if (holder instanceof ExchageHolder) {
            // For this row kind an empty URL, name or price skips the update, leaving what the
            // view already shows.
            String url = list.get(position).getImageUrl();
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(((ExchageHolder) holder).shopImage);
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                ((ExchageHolder) holder).shopName.setText(list.get(position).getGoodsName());
            }
            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                ((ExchageHolder) holder).golnCion.setText(list.get(position).getGoodsPrice());
            }

            // A null or empty value skips the recommendation row.
            if (!StringUtils.isEmpty(list.get(position).getReputationRecommended())) {
                // Integer.parseInt throws NumberFormatException on non-numeric text; for example,
                // "2" is drawn as 2 of 5.
                int currentRecommendNum = Integer.parseInt(list.get(position).getReputationRecommended());
                Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, currentRecommendNum, ((ExchageHolder) holder).llRecommendNum);
            }
            ((ExchageHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole row reports taps and passes the position captured at bind time.
                    clickInterFace.setOnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Each list item is one row.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: nums 1 gives type 1 (regular_item), and nums 0 or 5 gives type 2 (snack_item1).
        if (list.get(position).getNums() == 1) {
            return EXCHAGE;
        } else {
            return REGULAR;
        }
    }

    /**
     * Replaces the callback used by every bound row.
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
     * Holder for regular_item rows; the views are looked up once per holder and reused when the
     * row is recycled.
     */
    private class RegularHolder extends RecyclerView.ViewHolder {
        private TextView status;
        private TextView shopName;
        private TextView goldCoin;
        private TextView txShopName;
        private ImageView shopImage;
        private ImageView evaluated;

        public RegularHolder(View itemView) {
            super(itemView);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            status = (TextView) itemView.findViewById(R.id.tx_status);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            evaluated = (ImageView) itemView.findViewById(R.id.evaluated);
            txShopName = (TextView) itemView.findViewById(R.id.tx_shop_name);
        }
    }

    /**
     * Holder for snack_item1 rows, including the recommendation container llRecommendNum.
     */
    public class ExchageHolder extends RecyclerView.ViewHolder {
        public TextView shopName;
        public ImageView shopImage;
        public TextView golnCion;
        public LinearLayout llRecommendNum;

        public ExchageHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            golnCion = (TextView) itemView.findViewById(R.id.goldcoins);
            llRecommendNum = (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
        }
    }
}
