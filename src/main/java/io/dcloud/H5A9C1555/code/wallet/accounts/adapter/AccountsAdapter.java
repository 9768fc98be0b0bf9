/*
 * Binds one JsonBeanRecycler to each row through BaseRecyclerViewAdapter. Its title, detail,
 * creation time and change amount go into four TextViews of the item layout passed in as layoutId.
 */
package io.dcloud.H5A9C1555.code.wallet.accounts.adapter;

import android.content.Context;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 收支明细（accounts_item条目）：标题、说明、时间和变动金额
 */
public class AccountsAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public AccountsAdapter(Context context, List<JsonBeanRecycler> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        // All four ids have to exist in the layout given to the constructor.
        TextView title = holder.getView(R.id.tv_title);
        TextView detail = holder.getView(R.id.tv_desc);
        TextView time = holder.getView(R.id.tv_time);
        TextView money = holder.getView(R.id.tv_money);
        title.setText(data.getTitle());
        detail.setText(data.getDetail());
        time.setText(data.getCreatedTime());
        // No formatting is applied here. Each value goes to setText exactly as the bean returns
        // it.
        money.setText(data.getChangeNum());
    }
}
