/*
 * Binds goods rows on the shared BaseRecyclerViewAdapter; the layout id is passed in through the
 * constructor. Each row shows the goods name, discount price and image, and its change icon
 * reports the row position through ClickReceiveInterFace. materialRippleLayout is left empty, so
 * no ripple setup happens here.
 */
package io.dcloud.H5A9C1555.code.shopping.adapter;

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

public class ShopLocationAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    public ClickReceiveInterFace clickInterFace;
    private final Context context;

    public ShopLocationAdapter(Context mContext, List<JsonBeanRecycler> mList, int layoutResId) {
        super(mContext, mList, layoutResId);
        context = mContext;
    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {

        // Views are looked up by id on every bind, so the layout passed as layoutResId must
        // contain shop_image, shop_name, img_Change and gold_coin.
        ImageView imageView = holder.getView(R.id.shop_image);
        TextView shopNmae = holder.getView(R.id.shop_name);
        ImageView imgChange = holder.getView(R.id.img_Change);
        TextView goldCoin = holder.getView(R.id.gold_coin);

        // StringUtils.isEmpty is true for null and "". In that case the text is cleared, so a
        // recycled view keeps nothing of the previous row.
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopNmae.setText(data.getGoodsName());
        } else {
            shopNmae.setText("");
        }
        if (!StringUtils.isEmpty((data.getDiscountPrice()))) {
            goldCoin.setText(data.getDiscountPrice());
        } else {
            goldCoin.setText("");
        }

        // Unlike the two text fields, the image URL goes to Glide without an emptiness check.
        Glide.with(context).load(data.getImageUrl()).into(imageView);
        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the change icon is wired, and the listener is used without a null check, so
                // setClickInterFace must run before any tap; the position is the one from this
                // bind.
                clickInterFace.setClickListener(position);
            }
        });
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * 设置点击事件
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }
}
