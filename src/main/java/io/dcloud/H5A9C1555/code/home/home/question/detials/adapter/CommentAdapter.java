/*
 * Binds a list of JsonBeanRecycler comments into a RecyclerView, picking a text-only or a
 * text-plus-image row from each item's hasImages flag. onCreateViewHolder inflates the row for
 * that type, and onBindViewHolder dispatches on the holder's class to a setter that fills in the
 * avatar, name, time, like state and accept badge. Each setter forwards item, like and accept taps
 * by position to the registered ClickReceiveInterFace. Comment text goes through setCommentClick,
 * which measures each comment id once and keeps its fold state in mTextStateList, so the six-line
 * fold survives view recycling.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements NineGridLayoutCLick so the image grids it configures report taps straight back to
 * this adapter, which then opens the zoom viewer.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {
    /**
     * 普通文字评论
     */
    public static final int TYPE_CONTENT = 1;
    /**
     * 普通文字评论+图片评论
     */
    public static final int TYPE_IMAGE_CONTENT = 2;
    /**
     * Receiver for item, like and accept taps; it must be set through setClickInterFace before any
     * row is tapped, because every click listener calls it without a null check.
     */
    public ClickReceiveInterFace clickInterFace;
    private List<JsonBeanRecycler> mData;
    /**
     * Used for Glide avatar loading, for colour resources and as the host for ImageZoom.
     */
    private final Activity context;
    private ReplyContentHolder replyContentHolder;
    private ContentHolder contentHolder;
    /**
     * Mode flag fixed at construction: 0 keeps the accept button hidden on every content row, and
     * any other value lets it show on unadopted rows whose master is "1".
     */
    private final int code;
    private ContentImageHolder contentImageHolder;
    /**
     * 最大行数
     */
    private final int MAX_LINE_COUNT = 6;
    /**
     * 未知状态
     */
    private final int STATE_UNKNOW = -1;
    /**
     * 不足MAX_LINE_COUNT行的状态
     */
    private final int STATE_NOT_OVERFLOW = 1;
    /**
     * 隐藏状态
     */
    private final int STATE_COLLAPSED = 2;
    /**
     * 展开状态
     */
    private final int STATE_EXPANDED = 3;
    private UserContentHolder userHolder;
    /**
     * 按数据id保存TextView展开收起的状态
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<Integer>();

    /**
     * The list is kept by reference, not copied, so changes made to it elsewhere show up on the
     * next bind or notify.
     */
    public CommentAdapter(List<JsonBeanRecycler> mData, Activity context, int code) {
        this.mData = mData;
        this.context = context;
        this.code = code;
    }

    /**
     * The created holder is also stored in the matching field, which is overwritten each time a
     * holder of that type is created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType. TYPE_CONTENT inflates observer_content_item,
        // TYPE_IMAGE_CONTENT imager_content_item, and any other value reply_content_item.
        switch (viewType) {
            case TYPE_CONTENT:
                //纯文字评论
                View item = View.inflate(parent.getContext(), R.layout.observer_content_item, null);
                contentHolder = new ContentHolder(item);
                return contentHolder;
            case TYPE_IMAGE_CONTENT:
                //文字+图片
                View view = View.inflate(parent.getContext(), R.layout.imager_content_item, null);
                contentImageHolder = new ContentImageHolder(view);
                return contentImageHolder;
        }
        // Reached for any view type other than TYPE_CONTENT and TYPE_IMAGE_CONTENT.
        View view = View.inflate(parent.getContext(), R.layout.reply_content_item, null);
        replyContentHolder = new ReplyContentHolder(view);
        return replyContentHolder;
    }

    /**
     * Dispatches on the holder's runtime class rather than re-reading the view type; a holder that
     * matches none of the first three classes is cast to ReplyContentHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserContentHolder) {
            setUserHolderData((UserContentHolder) holder, position);
        } else if (holder instanceof ContentHolder) {
            setContentHolderData((ContentHolder) holder, position);
        } else if (holder instanceof ContentImageHolder) {
            setContentImageHolderData((ContentImageHolder) holder, position);
        } else {
            setReplyContentHolderData(((ReplyContentHolder) holder), position);
        }
    }

    /**
     * Click listeners are replaced on every bind, and each captures the position it was bound at,
     * so the callback receives that bind-time index.
     */
    private void setUserHolderData(UserContentHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClickListener(position);
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnPraiseClickListener(position);
            }
        });
        final JsonBeanRecycler recycler = mData.get(position);
        List<String> stringList = recycler.getStringList();
        // The grid is shown only for a non-null, non-empty URL list and is hidden otherwise, so a
        // recycled row never shows images from its previous item.
        if (stringList != null && stringList.size() != 0) {
            initImageRecycler(holder.nineGridTestLayout, stringList);
            holder.nineGridTestLayout.setVisibility(View.VISIBLE);
        } else {
            holder.nineGridTestLayout.setVisibility(View.GONE);
        }


        GlideUtils.intoCircle(context, recycler.getImageUrl(), holder.ivHead);
        String nickname = recycler.getNickname();
        if (null != nickname && !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        String content = recycler.getContent();
        if (null != content && !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // getId must hold a decimal integer string; Integer.parseInt throws
            // NumberFormatException otherwise. The parsed id keys the fold state, so two items
            // sharing an id share one state.
            setCommentClick(Integer.parseInt(recycler.getId()), holder.tvContent, holder.expandOrFold, content);
        }
        String isThumbUp = recycler.getIsThumbUp();
        if (null != isThumbUp && !StringUtils.isEmpty(isThumbUp)) {
            // "1" gives the red icon and highlight colour, and any other non-empty value gives the
            // gray pair. A null or empty value leaves the icon and colour as they were.
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            } else {
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));

            }
        }
        String thumbUp = recycler.getThumbUp();
        if (null != thumbUp && !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }

        String createdTime = recycler.getCreatedTime();
        if (null != createdTime && !StringUtils.isEmpty(createdTime)) {
            // MyDateUtils.time turns the raw createdTime string into the text shown; a null or
            // empty value leaves tvTime unchanged.
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }


    }

    /**
     * Fills a text-only row. It follows the same steps as the image variant except for the grid,
     * so a change to the like, time or adoption logic here usually belongs in
     * setContentImageHolderData as well.
     */
    private void setContentHolderData(final ContentHolder holder, final int position) {
        // code 0 hides the accept button first; the adoption check below keeps it hidden.
        if (code == 0) {
            holder.ivAccept.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClickListener(position);
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnPraiseClickListener(position);
            }
        });
        // The listener is attached even while the button is hidden; a GONE view receives no taps,
        // so accept callbacks arrive only when the visibility rule below shows the button.
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });
        final JsonBeanRecycler recycler = mData.get(position);

        GlideUtils.intoCircle(context, recycler.getImageUrl(), holder.ivHead);
        String nickname = recycler.getNickname();
        if (null != nickname && !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        String content = recycler.getContent();
        if (null != content && !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // Setting the text before setCommentClick matters only on the known-state path; on the
            // unknown path setCommentClick sets it again after removing the line limit, so that
            // the measurement sees the full text.
            setCommentClick(Integer.parseInt(recycler.getId()), holder.tvContent, holder.expandOrFold, content);
        }

        String isThumbUp = recycler.getIsThumbUp();
        if (null != isThumbUp && !StringUtils.isEmpty(isThumbUp)) {
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            } else {
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));

            }
        }

        String thumbUp = recycler.getThumbUp();
        if (null != thumbUp && !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        String createdTime = recycler.getCreatedTime();
        if (null != createdTime && !StringUtils.isEmpty(createdTime)) {
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }
        String master = recycler.getMaster();
        //是否被采纳 0 否
        String isAdopted = recycler.getIsAdopted();
        // Adopted (any value but "0") hides the accept button and shows flLayout. Not adopted
        // hides flLayout and shows the button only when code is not 0 and master is "1", hiding it
        // otherwise. A null or empty isAdopted changes neither.
        if (null != isAdopted && !StringUtils.isEmpty(isAdopted)) {
            if (isAdopted.equals("0")) {
                //master==1时显示采纳按钮
                holder.ivAccept.setVisibility(code != 0 && "1".equals(master) ? View.VISIBLE : View.GONE);
                holder.flLayout.setVisibility(View.GONE);
            } else {
                holder.ivAccept.setVisibility(View.GONE);
                holder.flLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills a text-plus-image row; besides the grid it mirrors setContentHolderData step for step.
     */
    private void setContentImageHolderData(final ContentImageHolder holder, final int position) {
        // code 0 hides the accept button first; the adoption check below keeps it hidden.
        if (code == 0) {
            holder.ivAccept.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClickListener(position);
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnPraiseClickListener(position);
            }
        });
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });
        JsonBeanRecycler recycler = mData.get(position);
        List<String> stringList = recycler.getStringList();
        // Unlike the user row, this branch never changes the grid's visibility, so an empty or
        // null list leaves whatever the grid last displayed.
        if (null != stringList && !stringList.isEmpty()) {
            initImageRecycler(holder.nineGridTestLayout, stringList);
        }

        GlideUtils.intoCircle(context, recycler.getImageUrl(), holder.ivHead);
        String nickname = recycler.getNickname();
        if (null != nickname && !StringUtils.isEmpty(nickname)) {
            holder.tvName.setText(nickname);
        }
        String content = recycler.getContent();
        if (null != content && !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // Same numeric-id rule as the other rows: a non-integer id throws while binding.
            setCommentClick(Integer.parseInt(recycler.getId()), holder.tvContent, holder.expandOrFold, content);
        }
        String isThumbUp = recycler.getIsThumbUp();
        if (null != isThumbUp && !StringUtils.isEmpty(isThumbUp)) {
            if (isThumbUp.equals("1")) {
                holder.ivZan.setImageResource(R.drawable.zan_red);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            } else {
                holder.ivZan.setImageResource(R.drawable.zan_gray);
                holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));

            }
        }
        String thumbUp = recycler.getThumbUp();
        if (null != thumbUp && !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        String createdTime = recycler.getCreatedTime();
        if (null != createdTime && !StringUtils.isEmpty(createdTime)) {
            String time = MyDateUtils.time(createdTime);
            holder.tvTime.setText(time);
        }
        String master = recycler.getMaster();
        //是否被采纳 0 否
        String isAdopted = recycler.getIsAdopted();
        // Adoption handling matches the text-only row: "0" means not adopted, and any other
        // non-empty value shows flLayout and hides the accept button.
        if (null != isAdopted && !StringUtils.isEmpty(isAdopted)) {
            if (isAdopted.equals("0")) {
                //master==1时显示采纳按钮
                holder.ivAccept.setVisibility(code != 0 && "1".equals(master) ? View.VISIBLE : View.GONE);
                holder.flLayout.setVisibility(View.GONE);
            } else {
                holder.ivAccept.setVisibility(View.GONE);
                holder.flLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets spacing, the tap callback and show-all mode before passing the URLs, so that the grid
     * already has its settings when the list arrives.
     */
    private void initImageRecycler(NineGridTestLayout nineGridTestLayout, List<String> stringList) {
        nineGridTestLayout.setSpacing(12);
        nineGridTestLayout.setNineGridLayoutClick(this);
        nineGridTestLayout.setIsShowAll(true);
        nineGridTestLayout.setUrlList(stringList);
    }


    /**
     * Binds only the click wiring and the reply text. The reply line is built from the two literal
     * strings passed to initSpannableString, and mData is not read here.
     */
    private void setReplyContentHolderData(ReplyContentHolder holder, final int position) {
        if (code == 0) {
            holder.ivAccept.setVisibility(View.GONE);
        }
        // initSpannableString overwrites tvContent on every bind, so a recycled reply row always
        // shows the same composed line.
        initSpannableString("用户名", holder.tvContent, "去教务处看看，一般捡到的东西，大家都放那～");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClickListener(position);
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnPraiseClickListener(position);
            }
        });
        holder.ivAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnAcceptCLickListener(position);
            }
        });

    }

    /**
     * Builds "回复" + who + "：" + message and colours it in three spans. With who = "用户名", for
     * example, the prefix covers chars 0–2 in #333333, the name covers 2–5 in #507DCF, and the
     * rest, from 5 to the end including the full-width colon, is #333333. An empty who skips
     * everything and leaves the TextView untouched.
     */
    private void initSpannableString(String who, TextView text, String message) {
        if (!StringUtils.isEmpty(who)) {
            // This plain name is replaced by setText(spanText) at the end of the block, so it is
            // visible only until that call.
            text.setText(who);
            String commentContent = "：" + message;
            String replyText = "回复" + who + commentContent;
            SpannableString spanText = new SpannableString(replyText);
            ForegroundColorSpan replyColor = new ForegroundColorSpan(Color.parseColor("#333333"));
            spanText.setSpan(replyColor, 0, "回复".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan nameColor = new ForegroundColorSpan(Color.parseColor("#507DCF"));
            // commentContent always starts with "：", so it is never empty and the name span is
            // always applied.
            if (!StringUtils.isEmpty(commentContent)) {
                spanText.setSpan(nameColor, "回复".length(), "回复".length() + who.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ForegroundColorSpan contentColor = new ForegroundColorSpan(Color.parseColor("#333333"));
            // With an empty message the tail span is skipped, which leaves the colon uncoloured by
            // any span.
            if (!StringUtils.isEmpty(message)) {
                spanText.setSpan(contentColor, "回复".length() + who.length(), replyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setText(spanText);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind or view-type lookup runs against it.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Requires getHasImages to be non-null for every item, because equals is called on it
     * directly. "0" gives a text-only row, and any other value, including an empty string, gives
     * an image row.
     */
    @Override
    public int getItemViewType(int position) {
        String hasImages = mData.get(position).getHasImages();
        //hasImages=0 没有图片
        if (hasImages.equals("0")) {
            return TYPE_CONTENT;
        } else {
            return TYPE_IMAGE_CONTENT;
        }
    }

    /**
     * position is the tapped image's index inside urlList; ImageZoom opens the whole list at that
     * index. url and itemPosition are not used.
     */
    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        ImageZoom.show(context, position, urlList);
    }


    /**
     * Looks up the same view ids as the other holders plus the grid and the fold toggle, so its
     * layout must contain all of them.
     */
    private class UserContentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final NineGridTestLayout nineGridTestLayout;
        /**
         * Not final, unlike the other lookups, though it is assigned only here.
         */
        private TextView expandOrFold;

        public UserContentHolder(View view) {
            super(view);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            nineGridTestLayout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
        }
    }

    /**
     * Holder for observer_content_item; flLayout and ivAccept drive the adoption display, and
     * expandOrFold is the toggle that setCommentClick controls.
     */
    private class ContentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        private TextView expandOrFold;


        public ContentHolder(View view) {
            super(view);

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
        }
    }

    /**
     * Holder for imager_content_item: the content holder's views plus the nine-grid image layout.
     */
    private class ContentImageHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        private final NineGridTestLayout nineGridTestLayout;
        private TextView expandOrFold;


        public ContentImageHolder(View view) {
            super(view);

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
            nineGridTestLayout = (NineGridTestLayout) view.findViewById(R.id.layout_nine_grid);
            expandOrFold = (TextView) view.findViewById(R.id.tv_expand_or_fold);
        }
    }


    /**
     * Holder for reply_content_item; it has no fold toggle, so reply text never passes through
     * setCommentClick.
     */
    private class ReplyContentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;

        public ReplyContentHolder(View view) {
            super(view);

            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            ivZan = (ImageView) view.findViewById(R.id.iv_zan);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) view.findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) view.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout) view.findViewById(R.id.fl_layout);
            ivAccept = (ImageView) view.findViewById(R.id.iv_accept);
        }
    }

    /**
     * Each callback receives the adapter position captured when the row was last bound.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClickListener(int position);

        void setOnPraiseClickListener(int position);

        void setOnAcceptCLickListener(int position);

    }

    /**
     * Replaces any earlier receiver; the new one takes effect for taps on rows already bound,
     * because the listeners read the field at click time.
     */
    public void setClickInterFace(ClickReceiveInterFace interFace) {
        this.clickInterFace = interFace;
    }

    /**
     * Decides whether a comment folds to six lines, and restores that decision on later binds from
     * mTextStateList keyed by comment id.
     */
    private void setCommentClick(final int id, final TextView txComment, final TextView expandOrFold, final String comment) {
        //获取TextView展开收起的状态
        int state = mTextStateList.get(id, STATE_UNKNOW);
        // An unmeasured id needs a real layout pass before getLineCount is meaningful, so the
        // check waits for the next pre-draw.
        if (state == STATE_UNKNOW) {
            txComment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so it runs exactly once per registration
                    // and does not fire again on later frames.
                    txComment.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The comparison is strict: 6 lines stay unfolded, and 9 lines are clamped to
                    // 6 with the toggle shown, which stores COLLAPSED.
                    if (txComment.getLineCount() > MAX_LINE_COUNT) {
                        //当前评论行数大于最大行数
                        txComment.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("查看全部");
                        mTextStateList.put(id, STATE_COLLAPSED);
                    } else {
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(id, STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets the current frame draw with the new line limit and
                    // toggle visibility.
                    return true;
                }
            });
            // Removes any limit left by a recycled view, so that the measured line count reflects
            // the whole comment.
            txComment.setMaxLines(Integer.MAX_VALUE);
            txComment.setText(comment);
        } else {
            //按已保存的状态恢复显示
            switch (state) {
                // Only the toggle is hidden here; the max-lines setting is left as the TextView
                // already has it.
                case STATE_NOT_OVERFLOW:
                    expandOrFold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("查看全部");
                    break;
                case STATE_EXPANDED:
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setVisibility(View.VISIBLE);
                    expandOrFold.setText("收起");
                    break;
                default:
                    break;
            }
            txComment.setText(comment);
        }
        // The listener re-reads the state at click time instead of using the bound value, so every
        // tap toggles from the latest stored state.
        expandOrFold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int state = mTextStateList.get(id, STATE_UNKNOW);
                // COLLAPSED expands to unlimited lines and EXPANDED folds back to six; UNKNOWN and
                // NOT_OVERFLOW ignore the tap.
                if (state == STATE_COLLAPSED) {
                    txComment.setMaxLines(Integer.MAX_VALUE);
                    expandOrFold.setText("收起");
                    mTextStateList.put(id, STATE_EXPANDED);
                } else if (state == STATE_EXPANDED) {
                    txComment.setMaxLines(MAX_LINE_COUNT);
                    expandOrFold.setText("查看全部");
                    mTextStateList.put(id, STATE_COLLAPSED);
                }
            }
        });
    }
}
