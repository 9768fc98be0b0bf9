/*
 * Binds a list of JsonBeanRecycler comments into a RecyclerView using two row layouts.
 * getItemViewType sends items whose getNums() is 1 to the image layout and every other item to the
 * text-only layout. onCreateViewHolder inflates the matching holder, and onBindViewHolder fills
 * nickname, avatar, text, praise count and heart state from the item at that position. A tap on
 * the praise area flips the heart through togglePraise, which writes the new count and state back
 * into the list item, then reports the comment id to the ImageViewClick listener; tapping an
 * inline image reports the whole URL list and the tapped index. togglePraise is static and
 * package-visible, so the ListView adapter in the same package reuses the same toggle rule.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GoodsConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder compares only against
     * WORD_CONTENT, so any value other than 0 gets the image layout.
     */
    private static final int WORD_CONTENT = 0;
    private static final int IMAGE_CONTENT = 1;
    private Context context;
    /**
     * Held by reference, not copied; togglePraise changes its items in place, so a row rebound
     * after scrolling shows the tapped state.
     */
    private List<JsonBeanRecycler> jsonBeanList;
    View view = null;
    private ImageView  shopImage;
    private RecyclerView.ViewHolder myHolder;

    public GoodsConfigAdapter(Context context, List<JsonBeanRecycler> jsonBeanList){
        this.context = context;
        this.jsonBeanList = jsonBeanList;
        // Logs the whole list through toString, so the list passed in must not be null.
        XLog.i("adpter中的数据jsonBeanList==" +jsonBeanList.toString());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType for the same position, so the holder class chosen
        // here is what the instanceof test in onBindViewHolder later branches on.
        if(viewType==WORD_CONTENT){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_comment_item, parent, false);
            myHolder = new WordsCommentViewHolder(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_comment_item, parent, false);
            myHolder = new ImageCommentViewHolder(view);
        }
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both branches repeat the same nickname, avatar, content and praise binding; only the
        // image branch also rebuilds the picture strip.
        if(holder instanceof WordsCommentViewHolder){
            final WordsCommentViewHolder wordsHolder = (WordsCommentViewHolder) holder;
            // StringUtils.isEmpty is true for both null and an empty string, so either case shows
            // the anonymous fallback name.
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getNickname())) {
                wordsHolder.nickname.setText(jsonBeanList.get(position).getNickname());
            } else {
                wordsHolder.nickname.setText("匿名用户");
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getUserUrl())) {
                // The avatar is scaled by centerCrop and then cut to a circle by
                // GlideCircleTransform.
                Glide.with(context).load(jsonBeanList.get(position).getUserUrl())
                        .centerCrop()
                        .transform(new GlideCircleTransform())
                        .into(wordsHolder.userImage);
            } else {
                // Clearing stops a recycled holder from keeping the previous row's avatar or a
                // pending load when this item has no URL.
                Glide.with(context).clear(wordsHolder.userImage);
            }
            if(!StringUtils.isEmpty(jsonBeanList.get(position).getContent())){
                String commentContent = jsonBeanList.get(position).getContent();
                    wordsHolder.txComment.setText(commentContent);
                } else {
                    wordsHolder.txComment.setText("");
                }
            // The praise count is stored as a string and shown as is; togglePraise later parses it
            // as an integer.
            wordsHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
            // The heart is checked only when getIsPraise() equals exactly 1; any other value shows
            // it unchecked.
            wordsHolder.isSelect.setChecked(jsonBeanList.get(position).getIsPraise()==1);
            // A new listener replaces the one from the holder's previous item on every bind; it
            // captures position and reads the list at that index when tapped.
            wordsHolder.llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果点击时ID不为空，执行点赞
                    if(jsonBeanList.get(position).getId()!=null){
                    // Each tap toggles the heart and the count (togglePraise). The listener gets the
                    // same comment id either way, so it must tell praise from unpraise itself.
                    togglePraise(wordsHolder.isSelect, wordsHolder.txPraise, jsonBeanList.get(position));
                    imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());//传递点赞的评论ID
                  }
                }
            });
        }else{
            final ImageCommentViewHolder imageHolder = (ImageCommentViewHolder) holder;
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getNickname())) {
                imageHolder.nickname.setText(jsonBeanList.get(position).getNickname());
            } else {
                imageHolder.nickname.setText("匿名用户");
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getUserUrl())) {
                Glide.with(context).load(jsonBeanList.get(position).getUserUrl())
                        .centerCrop()
                        .transform(new GlideCircleTransform())
                        .into(imageHolder.userImage);
            } else {
                Glide.with(context).clear(imageHolder.userImage);
            }
            if (!StringUtils.isEmpty(jsonBeanList.get(position).getContent())) {
                String commentContent = jsonBeanList.get(position).getContent();
                    imageHolder.txComment.setText(commentContent);
                } else {
                    imageHolder.txComment.setText("");
                }
            imageHolder.txPraise.setText(jsonBeanList.get(position).getPraiseNum());
            imageHolder.isSelect.setChecked(jsonBeanList.get(position).getIsPraise()==1);
            // getStringList must not return null, since its size is read below.
            final List<String> stringList = jsonBeanList.get(position).getStringList();
            XLog.i("adpter中的数据json" +jsonBeanList.toString());
            // Removes images added on an earlier bind of this recycled holder; without it each
            // rebind would append another copy of the strip.
            imageHolder.llContentImage.removeAllViews();
            if(stringList.size()!=0){
            for(int i=0;i<stringList.size();i++){
                // One content_image_item is inflated per URL, without a parent, and added to the
                // strip in list order.
                View view = LayoutInflater.from(context).inflate(R.layout.content_image_item, null);
                shopImage = view.findViewById(R.id.image);
                Glide.with(context).load(stringList.get(i)).into(shopImage);
                imageHolder.llContentImage.addView(view);
                // The loop index is copied because the anonymous listener can only capture an
                // effectively final local; for a three-image list the taps report 0, 1 and 2.
                final int finalI = i;
                shopImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the full URL list plus the tapped index rather than a single URL.
                        imageViewClick.imageDetail(stringList, finalI);
                    }
                });
            }
             imageHolder. llPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果点击时ID不为空，执行点赞
                        if(jsonBeanList.get(position).getId()!=null){
                            togglePraise(imageHolder.isSelect, imageHolder.txPraise, jsonBeanList.get(position));
                            imageViewClick.clickCheckbox(jsonBeanList.get(position).getId());//传递点赞的评论ID
                        }
                    }
                });

            }

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only getNums() == 1 selects the image layout; 0, 2 or any other value gives the text
        // layout.
        if(jsonBeanList.get(position).getNums()==1){
            return IMAGE_CONTENT;
        }else {
            return WORD_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so the list must stay non-null for the adapter's
        // lifetime.
        return jsonBeanList.size();
    }

    /**
     * 点赞切换（两个评论适配器共用）：勾选框取反，赞数随之加一或减一，条目记下赞数和状态，行再绑定时不变
     */
    static void togglePraise(CheckBox isSelect, TextView txPraise, JsonBeanRecycler item) {
        // Toggling first means isChecked() below already holds the new state: count "5" and
        // unchecked becomes checked, 5 + 1 = 6, isPraise 1; a second tap gives 6 - 1 = 5 and
        // isPraise 0.
        isSelect.toggle();
        // Integer.parseInt throws NumberFormatException if the stored count is null or not a plain
        // decimal integer.
        int praiseNum = Integer.parseInt(item.getPraiseNum()) + (isSelect.isChecked() ? 1 : -1);
        item.setPraiseNum(String.valueOf(praiseNum));
        item.setIsPraise(isSelect.isChecked() ? 1 : 0);
        txPraise.setText(String.valueOf(praiseNum));
    }

    /**
     * Stays null until setImageViewClick is called or the field is assigned; every praise tap and
     * image tap calls it directly.
     */
    public ImageViewClick imageViewClick;


    /**
     * 图片点击事件
     */
    public interface ImageViewClick{
        /**
         * Receives the full image URL list of one comment and the index of the tapped image.
         */
        void imageDetail(List<String> img, int position);
        /**
         * Called only for items with a non-null id, after togglePraise has already updated that
         * item.
         */
        void clickCheckbox (String commentId);
    }
    public void setImageViewClick(ImageViewClick imageViewClick){
        this.imageViewClick = imageViewClick;
    }

    public class WordsCommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView writingReviews;
        private ImageView shopImage;
        private TextView shopName;
        private ImageView userImage;
        private TextView nickname;
        private TextView time;
        private TextView shopData;
        private LinearLayout llPraise;
        private TextView txComment;
        private TextView goldCoinNum;
        private ImageView evaluate;
        private TextView txPraise;
        private CheckBox isSelect;

        /**
         * Each child view is looked up once, when the holder is created, so binding makes no
         * findViewById calls.
         */
        public WordsCommentViewHolder(View itemView) {
            super(itemView);
            shopImage = itemView.findViewById(R.id.shop_image);
            shopName = itemView.findViewById(R.id.shop_name);
            userImage = itemView.findViewById(R.id.user_image);
            nickname = itemView.findViewById(R.id.nickname);
            time = itemView.findViewById(R.id.time);
            shopData = itemView.findViewById(R.id.shop_data);
            llPraise = itemView.findViewById(R.id.ll_praise);
            txComment = itemView.findViewById(R.id.tx_comment);
            goldCoinNum = itemView.findViewById(R.id.tx_gold_coin);
            evaluate = itemView.findViewById(R.id.iv_evaluate);
            txPraise = itemView.findViewById(R.id.tx_praise);
            isSelect = itemView.findViewById(R.id.is_select);

        }
    }
    /**
     * Same lookups as the text holder plus llContentImage, the strip that onBindViewHolder clears
     * and refills with images.
     */
    public class ImageCommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView writingReviews;
        private ImageView shopImage;
        private TextView shopName;
        private ImageView userImage;
        private TextView nickname;
        private TextView time;
        private TextView shopData;
        private LinearLayout llPraise;
        private TextView txComment;
        private TextView goldCoinNum;
        private ImageView evaluate;
        private LinearLayout llContentImage;
        private TextView txPraise;
        private CheckBox isSelect;

        public ImageCommentViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            nickname = itemView.findViewById(R.id.nickname);
            shopName = itemView.findViewById(R.id.shop_name);
            shopData = itemView.findViewById(R.id.shop_data);
            llPraise = itemView.findViewById(R.id.ll_praise);
            shopImage = itemView.findViewById(R.id.shop_image);
            userImage = itemView.findViewById(R.id.user_image);
            txComment = itemView.findViewById(R.id.tx_comment);
            evaluate = itemView.findViewById(R.id.iv_evaluate);
            goldCoinNum = itemView.findViewById(R.id.tx_gold_coin);
            llContentImage = itemView.findViewById(R.id.ll_comment_image);
            txPraise = itemView.findViewById(R.id.tx_praise);
            isSelect = itemView.findViewById(R.id.is_select);

        }
    }
}
