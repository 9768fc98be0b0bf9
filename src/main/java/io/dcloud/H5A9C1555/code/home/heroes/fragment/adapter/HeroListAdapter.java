/*
 * Binds one leaderboard row per JsonBeanRecycler: a medal for ranks 1 to 3, a round-cropped
 * avatar, the nickname and the total. The num flag chosen by the caller decides whether totals
 * carry a ¥ prefix, and an empty total shows as zero in the matching form.
 */
package io.dcloud.H5A9C1555.code.home.heroes.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewAdapter;
import io.dcloud.H5A9C1555.code.publicBean.adapter.BaseRecyclerViewHolder;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

public class HeroListAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final int num;//为1时金额带¥前缀
    private final Context context;

    public HeroListAdapter(int num,Context context, List<JsonBeanRecycler> data, int layoutId) {
        super(context, data, layoutId);
        this.num = num;
        this.context =  context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler item, int position) {
        // Holders are kept out of reuse, so a medal made visible for a top-three row is not
        // carried over to another row. For ranks above 3, image_win keeps the visibility its
        // layout gives it.
        holder.setIsRecyclable(false);
        ImageView imageWin = (ImageView) holder.getView(R.id.image_win);
        ImageView imageUrl = (ImageView) holder.getView(R.id.image_url);
        TextView nickname = (TextView) holder.getView(R.id.nickname);
        TextView total = (TextView) holder.getView(R.id.total);

        int ranking = item.getRanking();

        if (ranking ==1){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.guanjun);
        }else if (ranking ==2){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.yajun);
        }else if (ranking ==3){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.jijun);
        }

        // Glide.with needs the main thread; off it, the avatar view is left as it was.
        if (Util.isOnMainThread()) {
            Glide.with(context)
                    .load(item.getImageUrl())
                    .centerCrop()
                    .transform(new GlideCircleTransform())
                    .into(imageUrl);
        }


        nickname.setText(item.getNickname());
        // With num 1, an empty total reads ¥0.0. With any other num, such as the 2 the
        // red-envelope board passes, an empty total reads 0 and a value like 12.5 is shown bare.
        if (num == 1){
            if(TextUtils.isEmpty(item.getTotalSum())){
                total.setText("¥0.0");
            }else {
                total.setText("¥"+item.getTotalSum());
            }
        }else {
            if (TextUtils.isEmpty( item.getTotalSum())){

                total.setText("0");
            }else {
                total.setText( item.getTotalSum());

            }

        }

    }
}
