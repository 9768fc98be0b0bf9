/*
 * Shows brand names in a search popup list and marks a tapped brand with a red background and
 * white text. Selection is held in each bean's selected flag, but the flag is used up on bind: a
 * row drawn as selected has its flag cleared at once. A tap sets the flag, calls the listener,
 * then refreshes the whole list, so only the tapped row comes back red. For example, tapping row 2
 * sets its flag, the refresh draws row 2 red and clears the flag, and every other row is drawn
 * unselected.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

/**
* 搜索框点击出来的 品牌的adapter
 */

public class popupWindowSearchAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    public ClickReceiveInterFace clickInterFace;

    public popupWindowSearchAdapter(Context context, List<JsonBeanRecycler> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        final TextView txShopName = holder.getView(R.id.tv_item_brand);//店铺品牌名字

        txShopName.setText(data.getName());

        if (data.getSelected()){ //如果是选中，则设置为红色
            txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_redbg));
            txShopName.setTextColor(context.getResources().getColor(R.color.white));

            // Because the flag is cleared here, a later rebind, such as after scrolling, draws
            // this row unselected.
            data.setSelected(false);
        }else {//否则为黑色
            txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_trans_bg));
            txShopName.setTextColor(context.getResources().getColor(R.color.search_brand_black));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is painted red at once, before the refresh redraws it from the flag.
                txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_redbg));
                txShopName.setTextColor(context.getResources().getColor(R.color.white));

                data.setSelected(true);
                // The listener is called before the refresh and must be set first, since it is not
                // null-checked.
                clickInterFace.setClickListener(position);
                notifyDataSetChanged();

            }
        });

    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }


    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }


    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }

}
