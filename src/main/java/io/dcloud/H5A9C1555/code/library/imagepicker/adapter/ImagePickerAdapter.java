/*
 * Backs a RecyclerView grid of chosen pictures. It keeps its own copy of the list and appends a
 * blank ImageItem as an "add" cell whenever fewer than maxImgCount pictures are held. setImages
 * rebuilds that list and the isAdded flag together, and getImages strips the blank cell again, so
 * callers only see real pictures. Each bound cell records what its click reports. Deleting a
 * picture goes back through getImages and then setImages, so the add cell reappears once the count
 * drops below the limit, and only then is the remove listener told.
 */
package io.dcloud.H5A9C1555.code.library.imagepicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.library.imagepicker.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：每格一张图（右上角可删除），没选满maxImgCount时最后一格是"添加"，
 * 点"添加"回调的position为-1，点图片回调的是图片的下标
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    //点击"添加"格时回调的position
    private static final int IMAGE_ITEM_ADD = -1;
    /**
     * Fixed at construction; setImages compares against it every time the list is replaced.
     */
    private final int maxImgCount;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Real pictures followed, only while isAdded is true, by one placeholder ImageItem;
     * getItemCount counts that placeholder as a cell.
     */
    private List<ImageItem> mData;
    //是否在最后额外加了一个"添加"格
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    private OnItemRemoveClick onItemRemoveClick;

    //点击一格（图片或"添加"）
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    //删除一张图片后回调（此时适配器里的图片已经去掉了这一张）
    public interface OnItemRemoveClick {
        void onItemRemoveClick();
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(context);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemRemoveClick(OnItemRemoveClick onItemRemoveClick) {
        this.onItemRemoveClick = onItemRemoveClick;
    }

    //设置已选图片（会复制一份），没选满时在最后补一个"添加"格
    public void setImages(List<ImageItem> data) {
        // The caller's list is copied, so adding the placeholder or removing a picture never
        // changes the list that was passed in; null becomes an empty list.
        mData = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        // With maxImgCount 9, 3 pictures become 4 cells, the last being "add"; 9 pictures stay 9
        // cells with no add cell; a longer list is kept whole and also gets no add cell.
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    //真正已选的图片（不含"添加"格），返回的是新的ArrayList
    public List<ImageItem> getImages() {
        if (isAdded) {
            // Drops the trailing placeholder: 4 cells with isAdded true give back the first 3
            // items as a new list.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivImg;
        private final ImageView ivDelete;
        /**
         * What onClick hands to the listener: IMAGE_ITEM_ADD for the add cell, otherwise the
         * position this holder was last bound to.
         */
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }

        void bind(final int position) {
            ivImg.setOnClickListener(this);
            // The add cell is recognised only by being last while isAdded is true; the placeholder
            // ImageItem itself is never inspected.
            if (isAdded && position == getItemCount() - 1) {
                //最后一格是"添加"
                ivImg.setImageResource(R.drawable.grid_image_add);
                ivDelete.setVisibility(View.GONE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                // Prefers the loader configured on the ImagePicker singleton and falls back to a
                // new GlideImageLoader when none has been set.
                ImageLoader loader = ImagePicker.getInstance().getImageLoader();
                if (loader == null) {
                    loader = new GlideImageLoader();
                }
                // displayImage needs an Activity, so with any other Context the cell only shows
                // the default drawable.
                if (mContext instanceof Activity) {
                    loader.displayImage((Activity) mContext, item.path, ivImg, 0, 0);
                } else {
                    ivImg.setImageResource(R.drawable.utils_img_default);
                }
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's position is read at click time rather than captured at bind
                        // time; removeImage's range check turns away -1 from a holder no longer in
                        // the adapter.
                        removeImage(getAdapterPosition());
                    }
                });
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    //删掉第position张图片，重新补"添加"格后通知外面
    private void removeImage(int position) {
        // Works on a fresh copy without the placeholder: with 4 pictures and position 2, the third
        // picture is removed, and setImages then rebuilds 3 pictures plus an add cell.
        List<ImageItem> images = getImages();
        // Out-of-range positions are ignored and the listener is not called; this includes -1 and
        // the add cell's index, which equals images.size().
        if (position < 0 || position >= images.size()) {
            return;
        }
        images.remove(position);
        // setImages re-adds the add cell when needed and calls notifyDataSetChanged, so every cell
        // is rebound with its new position before the listener runs.
        setImages(images);
        if (onItemRemoveClick != null) {
            onItemRemoveClick.onItemRemoveClick();
        }
    }
}
