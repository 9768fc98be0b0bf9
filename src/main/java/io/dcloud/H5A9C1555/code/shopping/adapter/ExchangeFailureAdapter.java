/*
 * Passes the list and layout id to BaseRecyclerViewAdapter and sets nothing on the rows it binds;
 * the only state it keeps is a callback stored through setClickInterFace.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;

import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
 * Describe: 兑换失败Adapter
 **/
public class ExchangeFailureAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public ClickReceiveInterFace clickInterFace;

    public ExchangeFailureAdapter(Context context, List<JsonBeanRecycler> lists, int layoutId) {
        super(context, lists, layoutId);

    }

    @Override
    protected void bindData(final BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        /**
         * Carries only a row position, unlike the order callbacks that also pass status and item.
         */
        void setOnItemClick(int position);
    }
}
