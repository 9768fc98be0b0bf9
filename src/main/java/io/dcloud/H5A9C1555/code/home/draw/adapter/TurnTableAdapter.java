/*
 * Feeds a RecyclerView with rows that each show an avatar and a line of text taken from a list of
 * JsonBeanRecycler items. When the list holds more than five items, getItemCount reports
 * Integer.MAX_VALUE rows and onBindViewHolder folds each position back into the list with a
 * modulo, so the same entries repeat as the user keeps scrolling. With five or fewer items the
 * list is shown once. Avatars load through Glide with a circular transform only for URLs
 * containing "http"; any other URL falls back to a bundled drawable.
 */
package io.dcloud.H5A9C1555.code.home.draw.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TurnTableAdapter extends RecyclerView.Adapter<TurnTableAdapter.MyViewHolder> {

    private List<JsonBeanRecycler> mDatas;
    private Context mContext;

    public TurnTableAdapter(List<JsonBeanRecycler> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is inflated with a null root, so the root's layout_* attributes are not
        // resolved against the parent.
        View itemHome = LayoutInflater.from(mContext).inflate(R.layout.item_winnlist, null, false);
        return new MyViewHolder(itemHome);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The modulo maps the virtual position onto a real item, e.g. with 7 items position 9
        // binds item 2. An empty list reports 0 rows, so binding never divides by zero.
        JsonBeanRecycler datasBean = mDatas.get(
                position % mDatas.size()
        );
        if(StringUtils.isEmpty(datasBean.getImageUrl())){
            holder.head.setImageResource(R.drawable.turn_tx);

        }else{
            // A non-empty value without "http" is not loaded and shows the same default image as
            // an empty one.
            if(!datasBean.getImageUrl().contains("http")){
                holder.head.setImageResource(R.drawable.turn_tx);
            }else{
                Glide.with(mContext).load(datasBean.getImageUrl()).
                        centerCrop().
                        transform(new GlideCircleTransform()).
                        into(holder.head);
            }

        }
        holder.itemWinnlistTvPhone.setText(datasBean.getContent());
    }

    @Override
    public int getItemCount() {
        // Returning Integer.MAX_VALUE makes the list appear endless, e.g. 6 items repeat on and on
        // while exactly 5 items give 5 rows.
        return mDatas.size() > 5 ? Integer.MAX_VALUE : mDatas.size() ;
    }

     static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView head;
        private TextView itemWinnlistTvPhone;
        private TextView itemWinnlistTvPrize;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.head);
            itemWinnlistTvPhone = itemView.findViewById(R.id.item_winnlist_tv_phone);
            itemWinnlistTvPrize = itemView.findViewById(R.id.item_winnlist_tv_prize);

        }
    }
}
