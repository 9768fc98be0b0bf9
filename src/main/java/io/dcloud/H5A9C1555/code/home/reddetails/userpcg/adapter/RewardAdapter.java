/*
 * Fills each reward row, in the layout id passed to the constructor, with the entity's image
 * resource and base number, using BaseRecyclerViewAdapter's holder view lookup. Row taps are
 * reported to clickInterFace with the row position.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class RewardAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    public ClickReceiveInterFace clickInterFace;

    public RewardAdapter(Context context, List<JsonBeanRecycler> mData, int layoutID) {
        super(context, mData, layoutID);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler entity, int position) {

        ImageView iv_reward = holder.getView(R.id.iv_reward);
        TextView rewardMoney = holder.getView(R.id.reward_money);

        iv_reward.setImageResource(entity.getImageResource());
        rewardMoney.setText(entity.getBasenum());

        // Each bind replaces the row's listener, so the reported position is the one from the
        // latest bind; clickInterFace must be set before a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });

    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Overridden with an empty body, so this adapter adds nothing in this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * Implemented by the screen using this adapter to learn which reward row was tapped.
     */
    public interface ClickReceiveInterFace {
        public void setOnItemClick(int position);
    }
}
