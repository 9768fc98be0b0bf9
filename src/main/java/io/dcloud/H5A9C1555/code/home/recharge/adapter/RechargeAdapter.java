/*
 * Shows each recharge option as a grid cell with its diamond count, its price and an icon. The
 * icon is loaded with Glide from the shared imageUrl, or is the built-in diamond drawable when
 * imageUrl is empty. Selection lives in selectPosition: binding marks the cell whose position
 * matches it, and a tap updates it through setSelected, sets isVip and reports the adapter
 * position to the registered listener. Because setSelected repaints only attached children, cells
 * that are off screen pick up the new state when they are next bound.
 */
package io.dcloud.H5A9C1555.code.home.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
 * 充值钻石套餐（3列网格）：每格显示钻石数和价格，默认选中第一格，点击切换选中并回调位置。
 * getIsVip()：用户是否点选过套餐（没点过时按第一个套餐下单）
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private final List<JsonBeanRecycler> list;
    private final RecyclerView recyclerView;
    private final String imageUrl;//套餐图标（服务器配置的充值图片），为空时用默认钻石图
    private int selectPosition = 0;//当前选中
    private boolean isVip = false;//是否点选过套餐
    private OnItemClickListener onItemClickListener;

    /**
     * The RecyclerView reference is kept so that setSelected can walk its current children. The
     * list is stored as given, and getItemCount treats a null list as empty.
     */
    public RechargeAdapter(List<JsonBeanRecycler> list, RecyclerView recyclerView, String imageUrl) {
        this.list = list;
        this.recyclerView = recyclerView;
        this.imageUrl = imageUrl;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        JsonBeanRecycler bean = list.get(position);
        // Empty or null values show as blank text; otherwise the unit is added, so diamond "100"
        // and money "6" read "100钻石" and "¥6".
        holder.tvDiamond.setText(StringUtils.isEmpty(bean.getDiamond()) ? "" : bean.getDiamond() + "钻石");
        holder.tvMoney.setText(StringUtils.isEmpty(bean.getMoney()) ? "" : "¥" + bean.getMoney());
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(holder.itemView.getContext()).load(imageUrl).into(holder.ivImage);
        } else {
            holder.ivImage.setImageResource(R.drawable.recharge_diamond);
        }
        // Recycled holders must be reset here; otherwise a holder last used for the selected cell
        // would keep its selected look.
        holder.itemView.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position instead of the bound one, which can be stale
                // after items move. NO_POSITION means the item is being removed or is not yet laid
                // out, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Records that the user chose a plan by hand; nothing in this class sets it back
                // to false.
                isVip = true;
                setSelected(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    // 切换选中：只刷新看得见的格子的选中状态
    private void setSelected(int position) {
        selectPosition = position;
        // Off-screen cells have no view here, so their state is set later by onBindViewHolder
        // comparing their position with selectPosition.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setSelected(recyclerView.getChildAdapterPosition(child) == position);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    // 是否点选过套餐
    public boolean getIsVip() {
        return isVip;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 点击套餐，回调它在列表里的位置
    public interface OnItemClickListener {
        void onItemClickListener(int item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvDiamond;
        TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_recharge_image);
            tvDiamond = itemView.findViewById(R.id.tv_recharge_diamond);
            tvMoney = itemView.findViewById(R.id.tv_recharge_money);
        }
    }
}
