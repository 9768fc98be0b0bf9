/*
 * Renders title tiers with price, nums count and tier image, styles the row whose level equals the
 * last list item's level in red with a badge, and hides the lock only on the row one above
 * titleLevel. Row taps forward nums, level and the lock view to the listener installed through
 * setOnItemClick.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 头衔 适配器
 */

public class TitleRechargeAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private OnItemClickListner onItemClickListner;
    /**
     * Holds the same list the base class renders, so it sees the fragment's refills and can read
     * the last row's level.
     */
    private List<JsonBeanRecycler> list = new ArrayList<>();
    /**
     * Level of the last list element, recomputed on every bind; an empty list leaves the earlier
     * value.
     */
    private int level1;
    private int titleLevel;
    /**
     * Default text colour and badge visibility, captured from the first bound view and restored on
     * each bind.
     */
    private ColorStateList defaultMoneyColor;
    private int defaultBadgeVisibility;

    public TitleRechargeAdapter(int titleLevel, Context context, List<JsonBeanRecycler> list, int layoutId) {
        super(context, list, layoutId);
        this.list = list;
        // Copied once; later changes to the fragment's titleLevel do not reach this field.
        this.titleLevel = titleLevel;
        }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler jsonBeanRecycler, final int positions) {
        ImageView iv_title = (ImageView) holder.getView(R.id.iv_title);
        TextView num = (TextView) holder.getView(R.id.num);
        ImageView lock = (ImageView) holder.getView(R.id.lock);
        TextView money = (TextView) holder.getView(R.id.money);
        ImageView bjzg = (ImageView) holder.getView(R.id.bjzg);
        RelativeLayout item = (RelativeLayout) holder.getView(R.id.item);
        money.setText(String.valueOf(jsonBeanRecycler.getDiamond()));
        final int jsonBeanRechargeLevel1 = jsonBeanRecycler.getNums();
        num.setText(String.valueOf(jsonBeanRechargeLevel1));
        String name = jsonBeanRecycler.getName();
        final int level = jsonBeanRecycler.getLevel();
        if (list.size() != 0 ) {
            int size = list.size();
            // Example: for levels 1 to 5 in order, level1 is 5 and only the level 5 row gets the
            // red, badged style.
            level1 = list.get(size - 1).getLevel();
        }
        // Captured before any red or badge styling is applied, so the stored values are the layout
        // defaults.
        if (defaultMoneyColor == null) {
            defaultMoneyColor = money.getTextColors();
            defaultBadgeVisibility = bjzg.getVisibility();
        }
        // Reused ViewHolders keep old styling, so a row recycled from the top tier would stay red
        // and badged without this reset.
        money.setTextColor(defaultMoneyColor);
        bjzg.setVisibility(defaultBadgeVisibility);
        // 判断最后一个item级别
        if (level == level1) {

            money.setTextColor(Color.RED);
            bjzg.setVisibility(View.VISIBLE);
            bjzg.setImageResource(R.drawable.zssc_bjzg);
            iv_title.setImageResource(R.drawable.zssc_cz);

        } else if (level == 2) {
            iv_title.setImageResource(R.drawable.zssc_fn);
        } else if (level == 3) {
            iv_title.setImageResource(R.drawable.zssc_zg);
        } else if (level == 4) {
            iv_title.setImageResource(R.drawable.zssc_sr);
        } else if (level == 5) {
            iv_title.setImageResource(R.drawable.zssc_cz);
        }
        // 判断是否为当前可购买的级别
        if (titleLevel == level - 1) {
            lock.setVisibility(View.GONE);
        } else {
            lock.setImageResource(R.drawable.zssc_s);
            lock.setVisibility(View.VISIBLE);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires the listener to be set; it is called without a null check.
                onItemClickListner.setOnItemClickListner(jsonBeanRechargeLevel1,level,lock);

            }
        });
    }

    public interface OnItemClickListner {

        void setOnItemClickListner(int nums, int level, ImageView lock);
    }

    public void setOnItemClick(TitleRechargeAdapter.OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }


}
