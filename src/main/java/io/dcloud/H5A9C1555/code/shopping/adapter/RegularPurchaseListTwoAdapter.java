/*
 * Binds a list of recommended goods to regular_purchase_two_item rows, each showing an image,
 * name, gold-coin price and star rating. The constructor keeps the caller's list reference, so
 * later changes appear after a notify call. Row clicks are forwarded with the row index to an
 * optional ClickInterFace set through setClickInterFace.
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
 * @参数: 常购清单-可兑换的推荐商品
 */
public class RegularPurchaseListTwoAdapter extends RecyclerView.Adapter<RegularPurchaseListTwoAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<JsonBeanRecycler> list;
    private ClickInterFace clickInterFace;
    //推荐星级的总星数
    private int allRecommendNum = 5;

    public RegularPurchaseListTwoAdapter(Context context, ArrayList<JsonBeanRecycler> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regular_purchase_two_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        JsonBeanRecycler bean = list.get(position);
        //图片
        if (!StringUtils.isEmpty(bean.getImageUrl())) {
            // A non-empty URL loads normally. Anything else falls through to the null load below.
            Glide.with(context).load(bean.getImageUrl()).into(holder.shopImage);
        } else {
            // Loading null replaces whatever a recycled row was showing, so it does not keep
            // another item's picture.
            Glide.with(context).load((String) null).into(holder.shopImage);
        }
        //名称
        holder.shopName.setText(StringUtils.defaultString(bean.getGoodsName()));
        //金币价格
        holder.goldCoins.setText(StringUtils.defaultString(bean.getGoodsPrice(), "0"));
        //推荐星级
        holder.llRecommendNum.removeAllViews();
        // Only plain digit strings produce stars. "3" gives 3 of 5, while null, "-1" or "4.5"
        // leave the row without stars.
        if (StringUtils.isNumeric(bean.getReputationRecommended())) {
            int currentRecommendNum = Integer.parseInt(bean.getReputationRecommended());
            Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, currentRecommendNum, holder.llRecommendNum);
        }
        // The index is fixed at bind time. The listener field is read at click time, so
        // setClickInterFace can be called after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterFace != null) {
                    clickInterFace.setOnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    public void setClickInterFace(ClickInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    //条目点击回调，position 为列表下标
    public interface ClickInterFace {
        void setOnItemClickListener(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView shopImage;
        TextView shopName;
        TextView goldCoins;
        LinearLayout llRecommendNum;

        ViewHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoins = (TextView) itemView.findViewById(R.id.goldcoins);
            llRecommendNum = (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
        }
    }
}
