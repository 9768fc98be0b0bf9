/*
 * Binds each JsonBeanRecycler row into a list item. The avatar is loaded through Glide with a
 * centre crop and a circular transform, and the nickname, money and date text are set from the
 * bean. The sex and vip icons are hidden on every bind. The time view is shown or hidden depending
 * on whether the date string contains "null".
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

public class JesusRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Kept only so Glide can be started with the same context the base adapter received.
     */
    private Context context;
    public JesusRecordAdapter(Context context,List<JsonBeanRecycler> mDatas, int mLayoutId) {
        super(context,mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler bean, int position) {
        ImageView head = (ImageView) holder.getView(R.id.head);
        ImageView sex = (ImageView) holder.getView(R.id.sex);
        ImageView vip = (ImageView) holder.getView(R.id.vip);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView money = (TextView) holder.getView(R.id.money);
        TextView time = (TextView) holder.getView(R.id.time);
        // Both icons are hidden on every bind, so a recycled row can never carry a visible icon
        // over from an earlier use.
        sex.setVisibility(View.GONE);
        vip.setVisibility(View.GONE);
        Glide.with(context)
                .load(bean.getImageUrl())
                .centerCrop()
                .transform(new GlideCircleTransform())
                .into(head);   //要显示图片的控件
        name.setText(bean.getNickname());
        money.setText(bean.getMoney());
        time.setText(bean.getDate());
        // The text is set before this check, so the visibility has to be reset in both branches
        // for recycled rows. The match is a substring match: "null" or "null 12:00" hides the
        // view, while "12:00" shows it.
        if (bean.getDate().contains("null")){
            time.setVisibility(View.GONE);
        }else {
            time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty, so no ripple setup is applied to the holders of this list.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
