/*
 * Fills each result row with a circular avatar loaded by Glide, the nickname and the amount shown
 * with a yuan sign in front. The sex icon is hidden on every bind. Unlike the record adapter, this
 * one binds no date field.
 */
package io.dcloud.H5A9C1555.code.home.jesus.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class OpenResultAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Held for Glide.with so image loads follow the lifecycle of the context passed in.
     */
    private final Context context;

    public OpenResultAdapter(Context context, List<JsonBeanRecycler> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler bean, int position) {
        ImageView head = (ImageView) holder.getView(R.id.head);
        ImageView sex = (ImageView) holder.getView(R.id.sex);
        ImageView vip = (ImageView) holder.getView(R.id.vip);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView money = (TextView) holder.getView(R.id.money);
        sex.setVisibility(View.GONE);
        Glide.with(context)
                .load(bean.getImageUrl())
                .centerCrop()
                .transform(new GlideCircleTransform())
                .into(head);   //要显示图片的控件
        name.setText(bean.getNickname());
        // The amount is prefixed as a string, so a money value of "5.00" shows as "¥5.00", with no
        // number formatting.
        money.setText("¥" + bean.getMoney());
    }

    /**
     * Left empty, so rows get no ripple setup.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
