/*
 * Shows each JsonBeanRecycler in a row with its name and image, and passes the item's pid to a
 * MyItemClick listener when the row is tapped. The base adapter supplies the list, the layout and
 * the holders, and this class only fills views in bindData. setClickListener has to be called
 * before the first tap, because onClick calls the listener without a null check.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RightAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    private MyItemClick itemClick;

    public RightAdapter(Context mContext, List<JsonBeanRecycler> list, int layoutID) {
        super(mContext, list, layoutID);
        this.context = mContext;
    }

    /**
     * Left empty, so holders get no extra setup from this hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.dress_image);
        TextView tv_nameView = (TextView) holder.getView(R.id.shop_name);

        // A null or empty name clears the text.
        if (!StringUtils.isEmpty(data.getName())) {
            tv_nameView.setText(data.getName());
        } else {
            tv_nameView.setText("");
        }

        // The image is loaded through GlideUtils with the context kept from the constructor.
        GlideUtils.intoDefaultCache(context, data.getImageUrl(), imageView);

        // A new listener is set on every bind, so a recycled row reports the pid of the item it
        // shows now, not of an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pid is sent here, while SingleRightAdater sends getId for the same callback.
                itemClick.setOnRightItemClick(data.getPid());
            }
        });
    }

    //接口回调
    public interface MyItemClick {
        void setOnRightItemClick(String id);
    }

    //设置接口的set监听
    public void setClickListener(MyItemClick listener) {
        this.itemClick = listener;
    }
}
