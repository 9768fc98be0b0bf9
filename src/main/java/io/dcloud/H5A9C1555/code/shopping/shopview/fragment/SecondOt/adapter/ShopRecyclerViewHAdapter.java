/*
 * Shows a list of shops as image rows, followed by one trailing row with a second layout, all
 * driven by resourceList. getItemCount adds one slot past the list, and getItemViewType marks that
 * slot as type 1. onCreateViewHolder turns type 1 into an ItemViewHolder and every other slot into
 * an HImageHolder. Shop images load through MyBitmapUtil with a file cache on external storage,
 * and Glide takes over when that returns no bitmap. Taps go to one OnItemClickListener: code 0
 * with the shop id for a shop row, and code 1 with "0" for the trailing row.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.BitmapFillet;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyBitmapUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ShopRecyclerViewHAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context    context;
    private List<JsonBeanRecycler> resourceList;
    private OnItemClickListener onItemClickListener;

    public ShopRecyclerViewHAdapter(Context context, List<JsonBeanRecycler> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
    }

    /**
     * Type 0 inflates women_dress1 for shop rows; any other type inflates women_dress2 for the
     * trailing row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.women_dress1, parent, false);
            holder = new HImageHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.women_dress2, parent, false);
            holder = new ItemViewHolder(inflate);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trailing row always reports item code 1 with the fixed id "0", whatever
                    // its position; the listener must be set before a tap.
                    onItemClickListener.onItemClick(1, "0");
                }
            });

        } else if (holder instanceof HImageHolder) {

            HImageHolder  imageHolder = (HImageHolder) holder;

            imageHolder.shopName.setText(resourceList.get(position).getName());

            if (!StringUtils.isEmpty(resourceList.get(position).getImageUrl())) {
                // Cache directory on external storage, passed to MyBitmapUtil along with the
                // context.
                String cache_path = Environment.getExternalStorageDirectory() + "/apst/shop/cache";
                Bitmap bitmap = new MyBitmapUtil(context, cache_path).
                        display(resourceList.get(position).getImageUrl(),imageHolder.imageView);

                // When MyBitmapUtil returns no bitmap, Glide loads the same URL into the view;
                // otherwise the returned bitmap goes through BitmapFillet.fillet with 3 and 15.
                if(bitmap == null || bitmap.toString().length() ==0){
                    GlideUtils.intoDefault(context,resourceList.get(position).getImageUrl(),imageHolder.imageView);
                }else {
                    BitmapFillet.fillet(bitmap, 3, 15);
                }

            } else {
                // With no image URL, the URL tag is reset, any pending Glide load on this view is
                // cleared and the drawable is removed, so a recycled holder does not show the
                // previous shop's picture.
                imageHolder.imageView.setTag(R.id.utils_bitmap_url_tag, "");
                Glide.with(context).clear(imageHolder.imageView);
                imageHolder.imageView.setImageDrawable(null);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String id = resourceList.get(position).getId();

                    // Taps on a shop with an empty id are ignored and reach no listener.
                    if(!StringUtils.isEmpty(id)){

                        onItemClickListener.onItemClick(0,id);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, not even the trailing one; three shops give
        // four rows, positions 0 to 2 for shops and 3 for the trailing row.
        if(resourceList!=null&&resourceList.size()!=0){

            return resourceList.size()+1;
        }else{
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot equal to the list size is type 1; with three shops, position 3 returns 1
        // and positions 0 to 2 return 0.
        if (resourceList.size() != 0) {
            if (position == resourceList.size()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        public TextView shopName;
        public ImageView imageView;

        public HImageHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            imageView = (ImageView) itemView.findViewById(R.id.dress_image);

        }
    }

    private class ItemViewHolder extends  RecyclerView.ViewHolder {
        private LinearLayout item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = (LinearLayout)itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * itemId is 0 for a shop row and 1 for the trailing row; goodId is the shop id or "0".
     */
    public interface OnItemClickListener {
        void onItemClick(int itemId, String goodId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
