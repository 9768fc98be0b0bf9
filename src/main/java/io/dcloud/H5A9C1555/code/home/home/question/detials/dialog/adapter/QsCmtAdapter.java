/*
 * Binds a list of JsonBeanRecycler beans into rows of the observer_content_item layout and sends
 * avatar, row and like taps back to the host through ClickReceiveInterFace. A row labelled
 * "comment" shows its content as plain text. Any other label with non-empty content is rewritten
 * by initSpannableString into a coloured "回复<receiver>：<content>" string. Liking is a round trip:
 * the praise tap hands the row's current flag and count to the host, and the host can call
 * chageStatus to flip them on the bean and redraw that row. setClickInterFace has to be called
 * before any tap, since every click handler calls the listener directly.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials.dialog.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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

public class QsCmtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements NineGridTestLayout.NineGridLayoutCLick {

    /**
     * Used for Glide loading, colour resources and ImageZoom, so it must be a live Activity.
     */
    private final Activity context;
    /**
     * Holds the most recently created holder; binding works on the holder passed to
     * onBindViewHolder, which shadows this field.
     */
    private ContentHolder contentHolder;
    /**
     * The caller's list is kept by reference, so changes made to it show after a notify call. A
     * null list counts as zero rows.
     */
    private List<JsonBeanRecycler> mData;


    /**
     * Every callback receives the adapter position captured when the row was bound.
     */
    public interface ClickReceiveInterFace{
        //  回复的点赞列表的点赞点击监听
        void setOnDialogPraiseClickListener(int position,String isThumbUp,String thumbupCount,JsonBeanRecycler jsonBeanRecycler);
        //  回复的点赞列表的Item点击事件
        void setOnDialogItemClickListener(int postion);
        //  进入个人详情界面
        void setOnUserDetailsClick(int position);
    }

    /**
     * Stays null until setClickInterFace is called.
     */
    public ClickReceiveInterFace clickInterFace;

    public QsCmtAdapter(List<JsonBeanRecycler> data,Activity activity) {
        this.mData = data;
        this.context = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView attaches the view itself.
        View view = View.inflate(parent.getContext(), R.layout.observer_content_item, null);
        contentHolder = new ContentHolder(view);
        return contentHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, which only builds ContentHolder, so the cast
        // holds.
        setContentHolderData((ContentHolder) holder,position);
    }

    /**
     * Name, like count and time are only written when the bean's value is non-empty.
     * Otherwise the recycled holder keeps the text of the row it showed before.
     */
    private void setContentHolderData(final ContentHolder contentHolder, final int position)
    {
        // Listeners are set again on each bind, so the position they capture matches the row the
        // holder now shows.
        contentHolder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  进入个人详情界面

                clickInterFace.setOnUserDetailsClick(position);
            }
        });
        // The accept badge is always hidden in this list.
        contentHolder.ivAccept.setVisibility(View.GONE);
        contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  回复队友的回复列表的点击item回调
                clickInterFace.setOnDialogItemClickListener(position);
            }
        });

        //  设置数据
        final JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        //  头像的赋值
        GlideUtils.intoCircle(context,jsonBeanRecycler.getSenderHeadUrl(),contentHolder.ivHead);
        //  评论者的昵称
        String senderName = jsonBeanRecycler.getSenderName();
        if(senderName!=null && !StringUtils.isEmpty(senderName))
        {
            contentHolder.tvName.setText(senderName);
        }
        //  评论的内容
        String content = jsonBeanRecycler.getContent();
        contentHolder.tvContent.setText(content);
        //  标签为 评论 带的是评论的内容  如果标签为 回复 带的是评论的内容，接收者的内容
        if(jsonBeanRecycler.getLabel().equals("comment"))
        {
            contentHolder.tvContent.setText(content);
        }else if(content!=null && !StringUtils.isEmpty(content))
        {
            //  获取评论内容接收者的信息
            String receiveName = jsonBeanRecycler.getReceiveName();

            // If receiveName is empty, initSpannableString sets nothing and tvContent keeps the
            // plain content.
            initSpannableString(receiveName,contentHolder.tvContent,content);

        }
        //  是否点赞，1为已点赞，0为未点赞
        final String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        // "1" shows the red icon and colour. Any other value, including null or empty, shows
        // grey.
        contentHolder.ivZan.setImageResource(R.drawable.zan_gray);
        // Resetting to grey first stops a recycled row that showed a liked state from staying red
        // when this bean has no isThumbUp value.
        contentHolder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
        if(isThumbUp!=null && !StringUtils.isEmpty(isThumbUp))
        {
            //  点赞过
            if(isThumbUp.equals("1"))
            {
                contentHolder.ivZan.setImageResource(R.drawable.zan_red);
                contentHolder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
            }else
            {
                contentHolder.ivZan.setImageResource(R.drawable.zan_gray);
                contentHolder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
            }
        }
        //  点赞数量
        final String thumbUp = jsonBeanRecycler.getThumbUp();
        // An empty or null count leaves the previous text in place, as the method comment notes
        // for the other fields.
        if(thumbUp!=null && !StringUtils.isEmpty(thumbUp))
        {
            contentHolder.tvPraiseCode.setText(thumbUp);
        }
        // The flag and count are captured at bind time. After chageStatus the row is rebound, so a
        // later tap sends the updated values.
        contentHolder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  点赞的Item点击的回调
                clickInterFace.setOnDialogPraiseClickListener(position,isThumbUp,thumbUp,jsonBeanRecycler);
            }
        });
        //  回复时间
        String createdTime = jsonBeanRecycler.getCreatedTime();
        if(createdTime!=null && !StringUtils.isEmpty(createdTime))
        {
            // createdTime is passed unchanged to MyDateUtils.time, which builds the display
            // string.
            String time = MyDateUtils.time(createdTime);
            contentHolder.tvTime.setText(time);
        }
    }


    /**
     * Toggles the like state on the given bean and redraws the row. For example, ("1","5") becomes
     * "0"/"4", ("1","0") becomes "0"/"0", and ("0","5") becomes "1"/"6". A null flag changes
     * nothing but still refreshes the row. A null count flips only the flag. thumbupCount must be
     * a decimal integer string, because Integer.parseInt is applied to it.
     */
    public void chageStatus(int position,String isThumbUp,String thumbupCount,JsonBeanRecycler jsonBeanRecycler)
    {
        if(isThumbUp != null)
        {
            //  点赞过
            if(isThumbUp.equals("1"))
            {
                //  标记为未点赞
                jsonBeanRecycler.setIsThumbUp("0");
                //  点赞数量-1，不小于0
                if(thumbupCount!=null)
                {
                    if(Integer.parseInt(thumbupCount)<1)
                    {
                        jsonBeanRecycler.setThumbUp("0");
                    }else
                    {
                        jsonBeanRecycler.setThumbUp(String.valueOf(Integer.parseInt(thumbupCount) - 1));
                    }
                }

            }else
            {
                jsonBeanRecycler.setIsThumbUp("1");
                //  点赞数量+1
                if(thumbupCount!=null)
                {
                    jsonBeanRecycler.setThumbUp(String.valueOf(Integer.parseInt(thumbupCount) + 1));
                }
            }
        }
        //  刷新Item
        notifyItemChanged(position);

    }



    /**
     * Builds "回复" + receiveName + "：" + content with three colour spans. For receiveName "abc" and
     * content "hi" the text is "回复abc：hi" (8 chars): [0,2) is #333333, [2,5) is #0370CC and [5,8)
     * is #333333. An empty receiveName leaves tvConment untouched.
     */
    private void initSpannableString(String receiveName,TextView tvConment,String content) {

        if(!StringUtils.isEmpty(receiveName))
        {
            String content1 = "："+content;
            String strText = "回复"+receiveName+content1;
            SpannableString spannableString = new SpannableString(strText);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    0,"回复".length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(!StringUtils.isEmpty(content1))
            {
                // The blue span covers just the receiver name, from the end of "回复" to the end of
                // the name.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0370CC")),
                        "回复".length(),"回复".length()+receiveName.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if(!StringUtils.isEmpty(content))
            {
                // The final dark span starts right after the name, so it also covers the "："
                // separator.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        "回复".length()+receiveName.length(),strText.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvConment.setText(spannableString);


        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        if (mData != null) {
            return mData.size();
        }
        return 0;

    }

    @Override
    public void setOnNineGridLayoutClick(int position, String url, List<String> urlList, int itemPosition) {
        // Opens the zoom viewer on the tapped image's index within the full URL list.
        ImageZoom.show(context,position, urlList);
    }


    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Caches the row's views once per holder, so binding does no lookups.
     */
    private class ContentHolder extends RecyclerView.ViewHolder{

        private final ImageView ivHead;
        private final ImageView ivZan;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final TextView tvPraiseCode;
        private final FrameLayout flLayout;
        private TextView expandOrFold;
        private final ImageView ivAccept;

        public ContentHolder(View itemView){
            super(itemView);
            ivHead = (ImageView)itemView. findViewById(R.id.iv_head);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView)itemView. findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llPraise = (LinearLayout)itemView. findViewById(R.id.ll_praise);
            tvPraiseCode = (TextView) itemView.findViewById(R.id.tv_praise_code);
            flLayout = (FrameLayout)itemView. findViewById(R.id.fl_layout);
            ivAccept = (ImageView) itemView.findViewById(R.id.iv_accept);
            expandOrFold = (TextView) itemView.findViewById(R.id.tv_expand_or_fold);
        }
    }


}
