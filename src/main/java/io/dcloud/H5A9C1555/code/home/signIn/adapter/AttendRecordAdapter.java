/*
 * Binds one sign-in history row from a JsonBeanRecycler. It fills the amount and date text, shows
 * the diamond block only for a non-zero amount and shows the month header only for the first row
 * of a month. Rows are recycled, so both visibility branches always set a state rather than
 * relying on the layout default.
 */
package io.dcloud.H5A9C1555.code.home.signIn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AttendRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private Context context;

    public AttendRecordAdapter(Context context, List<JsonBeanRecycler> mData, int id) {
        super(context, mData, id);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler bean, int position) {
        TextView money = (TextView) holder.getView(R.id.money);
        TextView timeMonth = (TextView) holder.getView(R.id.time_mounth);
        TextView goldCoin = (TextView) holder.getView(R.id.gold_coin);
        TextView date = (TextView) holder.getView(R.id.date);
        LinearLayout ll_money = (LinearLayout) holder.getView(R.id.ll_money);
        RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);

        // StringUtils.isEmpty treats null and "" alike, so a missing price or date leaves the
        // TextView unchanged.
        if (!StringUtils.isEmpty(bean.getGoodsPrice())) {
            money.setText(bean.getGoodsPrice());
        }
        if (!StringUtils.isEmpty(bean.getDate())) {
            date.setText(bean.getDate());
        }

        // A diamond value of "0" is handled like a missing one: for example, "5" shows the block
        // with 5, while "0" or null hides it.
        if (!StringUtils.isEmpty(bean.getDiamond()) && !bean.getDiamond().equals("0")) {
            goldCoin.setText(bean.getDiamond());
            ll_money.setVisibility(View.VISIBLE);
        } else {
            ll_money.setVisibility(View.GONE);
        }
        // The literal string "null" is the marker SignInRecordActivity stores on every row after a
        // month's first one, so only that first row shows the month header.
        if (!StringUtils.isEmpty(bean.getMonth()) && !bean.getMonth().equals("null")) {
            rl.setVisibility(View.VISIBLE);
            timeMonth.setText(bean.getMonth());
        } else {
            rl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
