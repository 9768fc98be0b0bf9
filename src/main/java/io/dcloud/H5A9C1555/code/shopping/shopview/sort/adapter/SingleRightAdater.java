/*
 * Keeps its own copy of a JsonBeanRecycler list and shows each item in a women_dress4 row with a
 * name and an image. For the image it first asks MyBitmapUtil, using a cache directory on external
 * storage, and falls back to GlideUtils when that returns null. A tap passes the item's id to the
 * MyItemClick listener, which must be set through setClickListener before any tap. nodfiyData
 * swaps in a new list and redraws every row.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyBitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SingleRightAdater extends RecyclerView.Adapter<SingleRightAdater.SingleHolder> {

    private MyItemClick itemClick;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Owned by the adapter, so later changes to the caller's list are not shown until nodfiyData
     * is called.
     */
    private List<JsonBeanRecycler> mData = new ArrayList<>();

    public SingleRightAdater(Context mContext, List<JsonBeanRecycler> lists) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // The list must not be null here, unlike in nodfiyData.
        mData.addAll(lists);
    }

    public void nodfiyData(List<JsonBeanRecycler> lists) {
        // A null list keeps the current rows, but the full refresh still runs.
        if (lists != null) {
            mData.clear();
            mData.addAll(lists);
        }
        notifyDataSetChanged();
    }

    @Override
    public SingleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.women_dress4, parent, false);
        return new SingleHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleHolder holder, int position) {
        final JsonBeanRecycler datainfo = mData.get(position);

        if (!StringUtils.isEmpty(datainfo.getName())) {
            holder.name.setText(datainfo.getName());
        } else {
            holder.name.setText("");
        }

        // The path is rebuilt and a new MyBitmapUtil is created on every bind.
        String cacheDir = Environment.getExternalStorageDirectory() + "/apst/shop/cache";
        MyBitmapUtil myBitmapUtil = new MyBitmapUtil(mContext, cacheDir);
        Bitmap bitmap = myBitmapUtil.display(datainfo.getImageUrl(), holder.image);
        // When display returns null, Glide loads the same URL into the same view instead.
        if (bitmap != null) {
            holder.image.setImageBitmap(bitmap);
        } else {
            GlideUtils.intoDefaultCache(mContext, datainfo.getImageUrl(), holder.image);
        }

        // The listener is replaced on each bind so a recycled holder reports the id of its current
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.setOnRightItemClick(datainfo.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up both views once per holder, so binding does not search the view tree again.
     */
    class SingleHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name;

        public SingleHolder(@NonNull View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.dress_image);
            name = (TextView) itemView.findViewById(R.id.shop_name);
        }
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
