/*
 * Binds a list of JsonBeanRecycler comment records to RecyclerView rows. Each row shows an avatar,
 * nickname, text, time, like icon and count, and a reply summary line. Taps on the avatar, the row
 * and the like area are passed to the ClickReceiveInterFace, which must be set with
 * setClickInterFace before any tap, because every listener calls it directly. Long texts fold to
 * six lines behind a toggle, and the fold state is stored per comment id in mTextStateList, so it
 * survives view recycling. chageStatus flips the like flag and count on a model and then rebinds
 * that row through notifyItemChanged.
 */
package io.dcloud.H5A9C1555.code.home.home.task.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.utils.showImgsave.util.ImageZoom;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

import java.util.List;

import org.apache.commons.lang3.StringUtils;


public class TaskDetialsAdapter extends RecyclerView.Adapter<TaskDetialsAdapter.ContentHolder> implements NineGridTestLayout.NineGridLayoutCLick {

    /**
     * Keys read from a Bundle payload in the partial bind: KEY_DESC only logs the like flag, and
     * KEY_PIC does nothing.
     */
    private static final String KEY_DESC = "KEY_DESC";
    private static final String KEY_PIC = "KEY_PIC";
    private List<JsonBeanRecycler> mData;
    private final Activity context;
    /**
     * Overwritten on every onCreateViewHolder, so it refers to the holder created most recently.
     */
    private  ContentHolder contentHolder;
    public ClickReceiveInterFace clickInterFace;
    /**
     * Maps a comment id (getId parsed as an int) to a STATE_* value, and a missing id reads as
     * STATE_UNKNOW. Because it is keyed by id rather than position, a comment keeps its fold state
     * when its row index changes.
     */
    private SparseArray<Integer> mTextStateList = new SparseArray<>();

    /**
     * A text longer than this many lines is folded, and the toggle is shown.
     */
    private final int MAX_LINE_COUNT = 6;
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;
    /**
     * These three labels follow the reply name, so name "A" with count "3" reads "A等人共3条回复".
     */
    private String partLabel = "等人";
    private String countLabel = "共";
    private String suffixLabel = "条回复";
    /**
     * When 0, the accept icon is hidden in every row; any other value leaves it as the layout
     * defines it.
     */
    private final int code;

    public TaskDetialsAdapter(List<JsonBeanRecycler> mData, Activity context, int code) {
        this.mData = mData;
        this.context = context;
        this.code = code;
    }



    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.observer_content_item, null);
        contentHolder = new ContentHolder(view);
        return contentHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position) {
        setContentHolderData(holder, position);
    }


    @Override
    public void onBindViewHolder(@NonNull ContentHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Bundle bundle = (Bundle) payloads.get(0);
            final JsonBeanRecycler model = mData.get(position);
            for (String key : bundle.keySet()) {
                switch (key) {
                    case KEY_DESC:
                        XLog.i("点赞"+model.getIsThumbUp());
                        break;
                    case KEY_PIC:

                        break;
                }
            }
        }
    }

    /**
     * Toggles the like on the given bean, while position is used only to rebind the row. A liked
     * bean ("1") becomes "0" and its count drops by one, clamped so "0" stays "0", so "5" becomes
     * "4". Any other flag becomes "1" and the count rises by one, so "5" becomes "6". thumbUp must
     * parse as an int. A null isThumbUp leaves the bean unchanged, but the row is still rebound.
     */
    public void chageStatus(int position,String isThumbUp,String thumbUp,JsonBeanRecycler jsonBeanRecycler) {
        if(isThumbUp!=null) {
        if (isThumbUp.equals("1")) {
            jsonBeanRecycler.setIsThumbUp("0");
        if(thumbUp!=null) {
            if(Integer.parseInt(thumbUp)<1){
                jsonBeanRecycler.setThumbUp("0");
            }else{
                jsonBeanRecycler.setThumbUp(String.valueOf(Integer.parseInt(thumbUp) -1));
            }

         }
        } else {
            jsonBeanRecycler.setIsThumbUp("1");
         if(thumbUp!=null) {
             jsonBeanRecycler.setThumbUp(String.valueOf(Integer.parseInt(thumbUp) + 1));
            }
          }
        }
    notifyItemChanged(position);
     }



    /**
     * Fills one row from mData. The listeners capture position and the bound values at bind time.
     */
    private void setContentHolderData(ContentHolder holder, final int position) {
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    clickInterFace.setOnUserDetialClick(position);
            }
        });
        // Only hides the icon and never shows it again, which is enough because code is fixed for
        // the adapter's lifetime.
        if(code ==0){
            holder.ivAccept.setVisibility(View.GONE);
        }
        final JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        String imageUrl = jsonBeanRecycler.getImageUrl();
        GlideUtils.intoCircle(context, imageUrl, holder.ivHead);
        String name = jsonBeanRecycler.getNickname();
        // With a null or empty name, tvName keeps whatever text the recycled view last showed.
        if (name != null && !StringUtils.isEmpty(name)) {
            holder.tvName.setText(name);
        }
        final String content = jsonBeanRecycler.getContent();
        if (content != null && !StringUtils.isEmpty(content)) {
            holder.tvContent.setText(content);
            // getId must be a numeric string, since its int value keys the fold state in
            // mTextStateList.
            setCommentClick(Integer.parseInt(jsonBeanRecycler.getId()),holder.tvContent,holder.expandOrFold,content);

                // For type "2", the text just set is replaced by a reply-styled fixed string, and
                // getType must not be null here.
                if(mData.get(position).getType().equals("2")){
                initSpannableString("用户名",holder.tvContent,"去教务处看看，一般捡到的东西，大家都放那～");
            }
        }
        final String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        if (isThumbUp != null && !StringUtils.isEmpty(isThumbUp)) {
                // "1" shows the red icon and count; any other non-empty value shows gray. A null
                // or empty flag leaves the recycled view's look unchanged.
                if (isThumbUp.equals("1")) {
                    //点赞
                    holder.ivZan.setImageResource(R.drawable.zan_red);
                    holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
                } else {
                    holder.ivZan.setImageResource(R.drawable.zan_gray);
                    holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
                }

        }

        final String thumbUp = jsonBeanRecycler.getThumbUp();
        if (thumbUp != null && !StringUtils.isEmpty(thumbUp)) {
            holder.tvPraiseCode.setText(thumbUp);
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // thumbUp is the count as bound, so it can be stale if the bean changed after
                // binding.
                clickInterFace.setOnItemClickListener(position,jsonBeanRecycler,thumbUp);
            }
        });

        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the flag, count and bean captured at bind time, which matches the
                // argument order chageStatus takes.
                clickInterFace.setOnPraiseClickListener(position,isThumbUp, thumbUp,jsonBeanRecycler);
            }
        });



        String createTime = jsonBeanRecycler.getCreatedTime();
        if (createTime != null && !StringUtils.isEmpty(createTime)) {
            // The raw createTime string is turned into display text by MyDateUtils.time.
            String time = MyDateUtils.time(createTime);

            holder.tvTime.setText(time);
        }

        String commentNum = jsonBeanRecycler.getReplyCount();
        // The summary is hidden only for null or exactly "0", so a value such as "" or "00" would
        // still show it.
        if(commentNum!=null&&!commentNum.equals("0")) {
            holder.rlCommentSize.setVisibility(View.VISIBLE);
            setStrTextStye(jsonBeanRecycler.getReplyName(),partLabel,countLabel,commentNum,suffixLabel,holder.tvCommentSize);
        }else{
            holder.rlCommentSize.setVisibility(View.GONE);
        }
    }



    /**
     * Joins name, partLabel, countLabel, commentNum and suffixLabel, then colors them by offset.
     * For name "Li" (2 chars) and partLabel "等人" (2 chars), chars 0–2 are blue, 2–4 are dark gray,
     * and 4 to the end are blue. name must not be null, because name.length() is used for every
     * span boundary.
     */
    private void setStrTextStye(String name, String partLabel, String countLabel, String commentNum, String suffixLabel, TextView tvCommentSize) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name);
        stringBuffer.append(partLabel);
        stringBuffer.append(countLabel);
        stringBuffer.append(commentNum);
        stringBuffer.append(suffixLabel);
        SpannableString spannableString = new SpannableString(stringBuffer.toString());
        //具体设置展示视图
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0370CC"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each color from growing over text inserted at its edges.
        spannableString.setSpan(foregroundColorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), name.length(), (name+partLabel).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0370CC")), (name+partLabel).length(), stringBuffer.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommentSize.setText(spannableString);
    }


    /**
     * Builds "回复" + name + "：" + contentTxt as one colored string. For name "用户名" (3 chars), chars
     * 0–2 are gray, 2–5 are blue and 5 to the end are gray. An empty name leaves the TextView
     * untouched.
     */
    private void initSpannableString(String name, TextView textView, String contentTxt) {
        if (!StringUtils.isEmpty(name)) {
            textView.setText(name);
            String contentLabel = "：";
            contentLabel = contentLabel + contentTxt;
            String huifu = "回复";
            String text = huifu + name + contentLabel;
            SpannableString spannableString = new SpannableString(text);
            //具体设置展示视图
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
            spannableString.setSpan(foregroundColorSpan, 0, huifu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!StringUtils.isEmpty(contentLabel)) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DCF")), huifu.length(), huifu.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!StringUtils.isEmpty(contentTxt)) {
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), huifu.length() + name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // This spanned text replaces the plain name set at the start of the method.
            textView.setText(spannableString);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Integer.MIN_VALUE means an image was tapped, so the zoom viewer opens at that image; any
        // other itemPosition is used as the item index and handled like an item click.
        if (itemPosition == Integer.MIN_VALUE) {
            ImageZoom.show(context, position, urlList);

        } else {
            clickInterFace.setOnItemClickListener(itemPosition,mData.get(itemPosition),"");
        }
    }
    /**
     * Swaps the backing list without any notify call, so the caller must trigger a refresh for
     * rows to show the new data.
     */
    public void setDatas(List<JsonBeanRecycler> dynamicListBeans) {
        mData = dynamicListBeans;
    }


    /**
     * Rebinds one row from its current model, going through the full bind because no payload is
     * passed.
     */
    public void chageSizeStatus(int position) {
        notifyItemChanged(position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace){
        this.clickInterFace =clickInterFace;
    }

    /**
     * Callbacks for row taps; the adapter itself changes no data in them.
     */
    public interface ClickReceiveInterFace {
        void setOnPraiseClickListener(int position, String isPraise, String praiseNum, JsonBeanRecycler jsonBeanRecycler);
        void setOnItemClickListener(int position, JsonBeanRecycler jsonBeanRecycler, String praiseNum);
        void setOnUserDetialClick(int position);
    }
    /**
     * Looks up each row's child views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {

        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private final ImageView ivAccept;
        private final RelativeLayout rlCommentSize;
        private final TextView tvCommentSize;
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
            //评论回复 title 数量
            rlCommentSize = (RelativeLayout) view.findViewById(R.id.rl_comment_size);
            tvCommentSize = (TextView) view.findViewById(R.id.tv_comment_size);
        }
    }

    /**
     * For an id with no stored state, it measures after layout. A one-shot pre-draw listener
     * compares the line count with MAX_LINE_COUNT and records either COLLAPSED or NOT_OVERFLOW.
     * Later binds apply the stored state without measuring. The toggle moves only between
     * COLLAPSED and EXPANDED, so a tap in any other state does nothing.
     */
    private void setCommentClick(final int id, final TextView tvContent, final TextView expandOrFold, final String content){
        int state = mTextStateList.get(id, STATE_UNKNOW);
        //当前评论 尚未获取展开状态
        if (state == STATE_UNKNOW) {
            ViewTreeObserver vto = tvContent.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so it runs only on the next draw pass and
                    // does not stay on the shared ViewTreeObserver.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    //处于 折叠状态
                    if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setVisibility(View.VISIBLE);
                        expandOrFold.setText("查看全部");
                        mTextStateList.put(id, STATE_COLLAPSED);
                    } else {
                        //处于 ，无展开收起状态
                        expandOrFold.setVisibility(View.GONE);
                        mTextStateList.put(id, STATE_NOT_OVERFLOW);
                    }

                    // Returning true lets that draw go ahead with the max-line limit just applied.
                    return true;
                }
            });
            // Clearing the limit before setting the text lets the measured line count cover the
            // full text, not a limit left from another comment this view showed.
            tvContent.setMaxLines(Integer.MAX_VALUE);
            tvContent.setText(content);
        } else {
        //已记录的状态
        switch (state) {
            case STATE_NOT_OVERFLOW:
                expandOrFold.setVisibility(View.GONE);
                break;
            case STATE_COLLAPSED:
                tvContent.setMaxLines(MAX_LINE_COUNT);
                expandOrFold.setVisibility(View.VISIBLE);
                expandOrFold.setText("查看全部");
                break;
            case STATE_EXPANDED:
                tvContent.setMaxLines(Integer.MAX_VALUE);
                expandOrFold.setVisibility(View.VISIBLE);
                expandOrFold.setText("收起");
                break;
        }
        tvContent.setText(content);
        }
        //设置展开状态
        expandOrFold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The state is read at tap time rather than captured at bind, so it reflects
                    // the pre-draw result and any earlier toggles.
                    int state = mTextStateList.get(id, STATE_UNKNOW);
                    if (state == STATE_COLLAPSED) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        expandOrFold.setText("收起");
                        mTextStateList.put(id, STATE_EXPANDED);
                    } else if (state == STATE_EXPANDED) {
                        //当前展开状态
                        tvContent.setMaxLines(MAX_LINE_COUNT);
                        expandOrFold.setText("查看全部");
                        mTextStateList.put(id, STATE_COLLAPSED);
                    }
                }
        });

    }

}
