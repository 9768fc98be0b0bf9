/*
 * Shows one round avatar per JsonBeanRecycler item in a RecyclerView. The base adapter takes the
 * list and the layout id given as itemId and calls bindData for each position. bindData finds
 * iv_head in the holder and loads the item's image URL into it with GlideUtils.intoCircle, using
 * the Activity kept at construction, but only when that URL is non-empty.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class HeadImageAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler>{

    private Activity context;
    /**
     * The list and layout id go up to the base adapter; the Activity is also kept here because the
     * image load in bindData needs it.
     */
    public HeadImageAdapter(Activity context, List dataList, int itemId) {
        super(context,dataList,itemId);
        this.context=context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder mHolder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder mHolder,JsonBeanRecycler data, final int position) {
        final ImageView avator = (ImageView) mHolder.getView(R.id.iv_head);
        avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // StringUtils.isEmpty is true for both null and an empty string, so in either case no load
        // is started for this item.
        if (!StringUtils.isEmpty(data.getImageUrl())) {
            GlideUtils.intoCircle(context,data.getImageUrl(),avator);
        }

    }

    private UserImageItemClick itemClick;
    public void setClickListener(UserImageItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Lets a listener set through setClickListener receive the position of a tapped avatar.
     */
    public interface UserImageItemClick{
        void setOnUserImageItemClick(int position);
    }

}
