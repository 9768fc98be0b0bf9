/*
 * Binds one withdrawal record per row on top of BaseRecyclerViewAdapter. The amount, order number
 * and date go to their text views, and the state code picks a label, an icon and a row background.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class WithRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    public WithRecordAdapter(Context context, List<JsonBeanRecycler> list, int item_resource) {
        super(context, list, item_resource);
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler item, int position) {
        ImageView iv_istx = holder.getView(R.id.iv_istx);
        TextView tx_istx = holder.getView(R.id.tx_istx);
        TextView tx_time = holder.getView(R.id.tx_time);
        TextView tx_dingdan = holder.getView(R.id.dingdan);
        TextView tx_money = holder.getView(R.id.tx_money);
        RelativeLayout jl_bj = holder.getView(R.id.jl_bj);
        // The amount gets a ¥ prefix; for example, a money value of 50 shows as ¥50.
        tx_money.setText("¥"+item.getMoney());
        tx_dingdan.setText(item.getOrderno());
        tx_time.setText(item.getDate());
        // State -1 is shown as refused and state 0 as pending review. Any other value, not just
        // one specific success code, falls into the withdrawn branch.
        if (item.getState() == -1) {
            tx_istx.setText("已拒绝");
            iv_istx.setBackgroundResource(R.drawable.tx_jujue);
            jl_bj.setBackgroundResource(R.drawable.di3);
        } else if (item.getState() == 0) {
            tx_istx.setText("待审核");
            jl_bj.setBackgroundResource(R.drawable.di2);
            iv_istx.setBackgroundResource(R.drawable.tx_shenhe);
        } else {
            tx_istx.setText("已提现");
            jl_bj.setBackgroundResource(R.drawable.di4);
            iv_istx.setBackgroundResource(R.drawable.txjl_cg);
        }

    }

    /**
     * Left empty, so rows get no extra setup from this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
