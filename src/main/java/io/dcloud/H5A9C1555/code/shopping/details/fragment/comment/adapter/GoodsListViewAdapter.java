/*
 * Shows the same comment list in a ListView through BaseAdapter, using one row layout for every
 * item and caching its child views in a holder stored as the row's tag. getView reuses the
 * recycled row and its tag when one is given; otherwise it inflates and tags a new one. It then
 * fills avatar, content, nickname, created time, praise count and heart state from the item at
 * position. Praise taps go through GoodsConfigAdapter.togglePraise and then report the comment id.
 * At most the first three images of a comment are shown, and tapping one reports the full URL list
 * with its index.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsListViewAdapter extends BaseAdapter {
    private Context context;
    private List<JsonBeanRecycler> jsonBeanList;

    public GoodsListViewAdapter(Context context, List<JsonBeanRecycler> jsonBeanList) {
        this.context = context;
        this.jsonBeanList = jsonBeanList;
    }

    @Override
    public int getCount() {
        return jsonBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return jsonBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change whenever items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, final View view, ViewGroup parent) {
        //获得ViewHolder
        View rowView = null;
        ImageCommentViewHolder holder = null;
        // A null view means the ListView has no recycled row; the holder is filled once here and
        // kept as the tag so later calls skip the lookups.
        if (view == null) {
            holder = new ImageCommentViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.all_comment_item, null);
            holder.time = (TextView) rowView.findViewById(R.id.time);
            holder.nickname = (TextView) rowView.findViewById(R.id.nickname);
            holder.shopData = (TextView) rowView.findViewById(R.id.shop_data);
            holder.llPraise = (LinearLayout) rowView.findViewById(R.id.ll_praise);
            holder.userImage = (ImageView) rowView.findViewById(R.id.user_image);
            holder.txComment = (TextView) rowView.findViewById(R.id.tx_comment);
            holder.llContentImage = (LinearLayout) rowView.findViewById(R.id.ll_comment_image);
            holder.txPraise = (TextView) rowView.findViewById(R.id.tx_praise);
            holder.isSelect = (CheckBox) rowView.findViewById(R.id.is_select);
            rowView.setTag(holder);
        } else {
            rowView = view;
            // Relies on every recycled row having been created by this method, whose tag is always
            // an ImageCommentViewHolder.
            holder = (ImageCommentViewHolder) rowView.getTag();
        }
        // holder is reassigned above, so this final copy is what the anonymous listeners can
        // capture.
        final ImageCommentViewHolder boundHolder = holder;
        if (!StringUtils.isEmpty(jsonBeanList.get(position).getUserUrl())) {
            boundHolder.userImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(jsonBeanList.get(position).getUserUrl())
                    .centerCrop()//要转换为圆形图像时使用同这一项代码
                    .transform(new GlideCircleTransform())
                    .into(boundHolder.userImage);
        } else {
            // Clears any avatar left from the row's previous item when this one has no URL.
            Glide.with(context).clear(boundHolder.userImage);
        }
        if(!StringUtils.isEmpty(jsonBeanList.get(position).getContent())){
            String commentContent = jsonBeanList.get(position).getContent();
                boundHolder.txComment.setText(commentContent);
                boundHolder.txComment.setVisibility(View.VISIBLE);
        } else {
            boundHolder.txComment.setText("");
        }
        if(!StringUtils.isEmpty(jsonBeanList.get(position).getNickname())){
            boundHolder.nickname.setText(jsonBeanList.get(position).getNickname());
            boundHolder.nickname.setVisibility(View.VISIBLE);
        } else {
            boundHolder.nickname.setText("匿名用户");
        }
        if(!StringUtils.isEmpty(jsonBeanList.get(position).getCreatedTime())){
            boundHolder.time.setText(jsonBeanList.get(position).getCreatedTime());
            boundHolder.time.setVisibility(View.VISIBLE);
        } else {
            boundHolder.time.setText("");
        }
        boundHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
        boundHolder.isSelect.setChecked(jsonBeanList.get(position).getIsPraise()==1);

        // Same rule as the other adapter (GoodsConfigAdapter.togglePraise): a tap toggles the heart
        // and moves the count with it; the id is sent either way.
        boundHolder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items without an id ignore the tap entirely: neither the heart nor the count
                // changes and no callback runs.
                if(jsonBeanList.get(position).getId()!=null){
                    GoodsConfigAdapter.togglePraise(boundHolder.isSelect, boundHolder.txPraise, jsonBeanList.get(position));
                    imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());//传递点赞的评论ID
                }
            }
        });

        // getStringList must not be null, since its size is read below.
        final List<String> stringList = jsonBeanList.get(position).getStringList();
        // Drops images from the row's previous use before adding this item's.
        boundHolder.llContentImage.removeAllViews();
            if (stringList.size() != 0) {
                boundHolder.llContentImage.setVisibility(View.VISIBLE);
                for (int i = 0; i <stringList.size(); i++) {
                    // Only indices 0 to 2 are shown: a five-image comment shows three thumbnails,
                    // yet the loop still runs over all five, and each tap sends the full five-URL
                    // list with index 0, 1 or 2.
                    if(i<=2){
                    View imageItem = LayoutInflater.from(context).inflate(R.layout.content_image_item, null);
                    ImageView shopImage = imageItem.findViewById(R.id.image);
                    GlideUtils.intoDefault(context,stringList.get(i),shopImage);
                    boundHolder.llContentImage.addView(imageItem);
                    final int finalI = i;
                    shopImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageViewClick.imageDetail(stringList, finalI);
                        }
                    });
                }
                }
            } else {
                // An item with no images hides the strip, so it takes no space in the row.
                boundHolder.llContentImage.setVisibility(View.GONE);
            }
        return rowView;
    }

    /**
     * Plain view cache kept in the row tag; unlike the RecyclerView holder it has no constructor
     * and is filled by getView.
     */
    public class ImageCommentViewHolder {
        private TextView time;
        private TextView nickname;
        private ImageView userImage;
        private TextView txComment;
        private TextView txPraise;
        private LinearLayout llPraise;
        private LinearLayout llContentImage;
        private CheckBox isSelect;
        private TextView shopData;
    }

    /**
     * Stays null until set; both the praise listener and the image listeners call it directly.
     */
    public ImageViewClick imageViewClick;

    public interface ImageViewClick{
        void imageDetail(List<String> img, int position);
        void clickCheckbox (String commentId);
    }
    public void setImageViewClick(ImageViewClick imageViewClick){
        this.imageViewClick = imageViewClick;
    }

}
