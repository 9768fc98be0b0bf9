/*
 * Binds one unconverted harvest record per row through BaseRecyclerViewAdapter, which supplies the
 * holder and calls bindData with each record and its position. bindData fills the image, name and
 * end time, then wires the row's exchange button to the ClickReceiveInterFace given through
 * setClickInterFace, passing that row's position.
 */
package io.dcloud.H5A9C1555.code.home.draw.MyHarvest.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UnconvertedAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    public ClickReceiveInterFace clickInterFace;

    public UnconvertedAdapter(Context context, List<JsonBeanRecycler> listData, int layoutResId) {
        super(context, listData, layoutResId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler bean, int position) {
        // The looked-up views are stored in adapter fields, so those fields point at whichever row
        // was bound most recently.
        exchange = (ImageView) holder.getView(R.id.exchange);
        shopImage = (ImageView) holder.getView(R.id.shop_image);
        shopName = (TextView) holder.getView(R.id.shop_name);
        time = (TextView) holder.getView(R.id.time);
        // An empty value clears whatever the reused row showed before.
        if (!StringUtils.isEmpty(bean.getImageUrl())) {
            Glide.with(context).load(bean.getImageUrl()).into(shopImage);
        } else {
            Glide.with(context).load((String) null).into(shopImage);
        }
        if (!StringUtils.isEmpty(bean.getGoodsName())) {
            shopName.setText(bean.getGoodsName());
        } else {
            shopName.setText("");
        }
        if (!StringUtils.isEmpty(bean.getEndTime())) {
            time.setText(bean.getEndTime());
        } else {
            time.setText("");
        }
        // Each bind sets a new listener in place of the old one, so a tap reports the position
        // from this row's latest bind. setClickInterFace has to have been called before the user
        // taps.
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickInterFace.setRightClick(position);

            }
        });
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    private ImageView exchange;
    private ImageView shopImage;
    private TextView shopName;
    private TextView time;

    /**
     * Implemented by the host to react when a row's exchange button is tapped; it receives that
     * row's adapter position.
     */
    public interface ClickReceiveInterFace {
        void setRightClick(int position);

    }
}
