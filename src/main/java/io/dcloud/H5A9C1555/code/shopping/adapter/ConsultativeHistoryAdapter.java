/*
 * Binds rows of a consultation history list and sets only each row's avatar, chosen by position.
 * The constructor keeps the list besides passing it to BaseRecyclerViewAdapter, and bindData looks
 * up four views per row but writes only the avatar.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

public class ConsultativeHistoryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {


    private final List<JsonBeanRecycler> list;

    public ConsultativeHistoryAdapter(Context context, List<JsonBeanRecycler> list, int layoutId) {
        super(context, list, layoutId);
        this.list = list;
    }

    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        ImageView ivWhichUser = (ImageView) holder.getView(R.id.iv_which_user);
        TextView txWhichData = (TextView) holder.getView(R.id.tx_which_data);
        TextView dataInfo = (TextView) holder.getView(R.id.data_info);
        TextView time = (TextView) holder.getView(R.id.time);

        // 按条目位置交替显示系统和用户头像
        if(position%2==0) {
            // Positions 0, 2, 4 get the system image and 1, 3, 5 the user image, whatever the
            // row's data holds.
            ivWhichUser.setImageResource(R.drawable.shop_xsls_sys);
        }else{
            ivWhichUser.setImageResource(R.drawable.shop_xsls_user);
        }


    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

}
