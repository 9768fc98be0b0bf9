/*
 * Shows a list of LocalMedia as a grid of thumbnails with delete buttons, followed by an "add"
 * cell while fewer than selectMax items are held. The adapter holds the caller's list itself
 * rather than a copy, so deletions here change the caller's list. setList calls no notify method,
 * so the caller must refresh the adapter after replacing the list. The add cell is the position
 * equal to the list size; tapping it calls onAddPicClick, and tapping a thumbnail reports its
 * current adapter position to OnItemClickListener.
 */
package io.dcloud.H5A9C1555.code.library.pictureselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import io.dcloud.H5A9C1555.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格：显示选中的图片（右上角可删除），没选满时最后一格是"添加"，点击回调onAddPicClick去选图。
 * 持有调用方传入的列表，删除图片会直接从这个列表里移除。
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final int TYPE_CAMERA = 1;//添加格
    public static final int TYPE_PICTURE = 2;//图片格
    private final LayoutInflater mInflater;
    /**
     * Shared with whoever called setList; removals in the delete handler act directly on it.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Read on every getItemCount call, so changing it needs a refresh of the adapter to take
     * effect.
     */
    private int selectMax = 9;//最多选几张
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    // 设置最多选几张
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    // 设置已选图片（持有这个列表）
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    @Override
    public int getItemCount() {
        // 没选满时多一格"添加"
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        // Only matches when the extra add cell exists, because otherwise the last position is
        // list.size() - 1.
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.drawable.grid_image_add);
            // The add cell hides its delete control; because both branches set a click handler on
            // the image, a recycled holder never keeps the other kind's handler.
            holder.llDel.setVisibility(View.INVISIBLE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.llDel.setVisibility(View.VISIBLE);
        holder.llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; NO_POSITION or an index past the end means
                // this cell is already gone, for example after a quick double tap.
                int index = holder.getAdapterPosition();
                // 连点时可能已经删掉了
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // 删之前选满了：末尾重新出现"添加"格
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    // Rebinds the cells from the removed index onward so their images and click
                    // handlers follow the shifted positions.
                    notifyItemRangeChanged(index, list.size() + 1);
                }
            }
        });
        LocalMedia media = list.get(position);
        // 有压缩图用压缩图，否则用原图
        String path = media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getPath();
        }
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.utils_img_default);
        // Glide is tied to the item view's context; the default drawable shows while loading, and
        // no error drawable is set.
        Glide.with(holder.itemView.getContext()).load(path).apply(options).into(holder.mImg);
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the position at click time, which can be NO_POSITION (-1) while the
                    // cell is being removed.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    // 设置图片点击（预览）监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    // 点击"添加"格
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    // 点击已选图片
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View llDel;

        ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.grid_image_fiv);
            llDel = view.findViewById(R.id.grid_image_del);
        }
    }
}
