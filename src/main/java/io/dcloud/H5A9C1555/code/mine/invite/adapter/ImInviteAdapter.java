/*
 * Fills one row of a recycler list with an invited user's details, using the shared
 * BaseRecyclerViewAdapter, which owns the data list and the item layout id and calls bindData for
 * each visible row. Each bind looks up the row's views through the holder, writes gender, name,
 * totals and registration date as text, and then loads the avatar.
 */
package io.dcloud.H5A9C1555.code.mine.invite.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class ImInviteAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Kept so Glide can tie the avatar request to this context's lifecycle.
     */
    private final Context context;

    public ImInviteAdapter(Context context, List<JsonBeanRecycler> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        this.context=context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler item, int position) {
        ImageView head = (ImageView) holder.getView(R.id.head);
        ImageView vip = (ImageView) holder.getView(R.id.vip);
        ImageView sex = (ImageView) holder.getView(R.id.sex);
        TextView nickname = (TextView) holder.getView(R.id.nickname);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView money = (TextView) holder.getView(R.id.money);
        TextView my_inivit = (TextView) holder.getView(R.id.my_inivit);
        TextView friend_inivit = (TextView) holder.getView(R.id.friend_inivit);
        // Only a gender value of 1 gets the boy icon; 0, 2 or any other value falls to the girl
        // icon.
        if(item.getGender()==1)
            sex.setImageResource(R.drawable.home_qs_boy);
        else sex.setImageResource(R.drawable.home_qs_girl);
        nickname.setText(item.getNickname());
        // Text is built by concatenation, so a red-envelope value of 12.5 shows as "累计发放金额：12.5元"
        // and a null value shows as "null".
        money.setText("累计发放金额："+item.getRedEnvelope()+"元");
        my_inivit.setText("本人邀请："+item.getMyInvit()+"人");
        friend_inivit.setText("朋友邀请："+item.getFriendInvit()+"人");
        time.setText("注册时间："+item.getDate());
        //        头像加载图片
        if (!(Util.isOnMainThread())) {
            return;
        }
        Glide.with(context)
                .load(item.getUserUrl())
                .centerCrop()
                .transform(new GlideCircleTransform())
                .into(head);
    }
    /**
     * Required by the base adapter; left empty, so rows get no ripple wrapping here.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
