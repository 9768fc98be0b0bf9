/*
 * Binds the comment rows in the task comment dialog. Each bind reads one JsonBeanRecycler from the
 * shared list and fills the avatar, name, content, time and like state. It then attaches three
 * click listeners that pass the row position, and for a like also the shown like state, count and
 * row object, to ClickReceiveInterFace. Once the like request succeeds, the host calls chageStatus
 * with those same values: the method flips the row object's state and then calls
 * notifyItemChanged, which runs the bind again.
 */
package io.dcloud.H5A9C1555.code.home.home.task.dialog.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideUtils;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 任务评论弹框里的评论列表：头像、昵称、内容（回复时为“回复某人：内容”）、时间、点赞。
 * 行的点击交给 clickInterFace，须在第一次点击前设置。
 */
public class CmtAdapter extends RecyclerView.Adapter<CmtAdapter.ContentHolder> {

    /**
     * Holds the caller's list reference, not a copy. Items the host adds or removes show up only
     * after it calls a notify method.
     */
    private final List<JsonBeanRecycler> mData;
    private final Activity context;
    public ClickReceiveInterFace clickInterFace;

    /**
     * code：调用页面的标识（任务评论弹框传1），列表的显示不因它而不同
     */
    public CmtAdapter(List<JsonBeanRecycler> mData, Activity context, int code) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmt_item, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, final int position) {
        // Listeners are rebuilt on every bind, so each listener holds this bind's position and the
        // current row object. The notifyItemChanged call in chageStatus refreshes both.
        final JsonBeanRecycler jsonBeanRecycler = mData.get(position);
        //头像、昵称
        GlideUtils.intoCircle(context, jsonBeanRecycler.getImageUrl(), holder.ivHead);
        String name = jsonBeanRecycler.getNickname();
        holder.tvName.setText(name == null ? "" : name);
        //内容：type为"2"且有被回复人时显示“回复某人：内容”
        String content = jsonBeanRecycler.getContent() == null ? "" : jsonBeanRecycler.getContent();
        String otherName = jsonBeanRecycler.getOtherName();
        // A reply needs both type "2" and a non-empty name. A reply whose name is null or empty
        // shows only the plain content, without the "回复" prefix.
        if ("2".equals(jsonBeanRecycler.getType()) && !StringUtils.isEmpty(otherName)) {
            initSpannableString(otherName, holder.tvContent, content);
        } else {
            holder.tvContent.setText(content);
        }
        //时间
        String time = MyDateUtils.time(jsonBeanRecycler.getCreatedTime());
        holder.tvTime.setText(time == null ? "" : time);
        //点赞：1为已点赞
        final String isThumbUp = jsonBeanRecycler.getIsThumbUp();
        if ("1".equals(isThumbUp)) {
            holder.ivZan.setImageResource(R.drawable.zan_red);
            holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.fff73a39));
        } else {
            holder.ivZan.setImageResource(R.drawable.zan_gray);
            holder.tvPraiseCode.setTextColor(context.getResources().getColor(R.color.c_999999));
        }
        // An empty or null count shows as "0". That same "0" string goes to the click callback and
        // then to chageStatus.
        final String thumbUp = StringUtils.isEmpty(jsonBeanRecycler.getThumbUp()) ? "0" : jsonBeanRecycler.getThumbUp();
        holder.tvPraiseCode.setText(thumbUp);

        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnUserDetialClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnDialogItemClickListener(position);
            }
        });
        holder.llPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnDialogPraiseClickListener(position, isThumbUp, thumbUp, jsonBeanRecycler);
            }
        });
    }

    /**
     * 点赞接口成功后切换该行的点赞状态：已赞变未赞、数量减一（不小于0）；未赞变已赞、数量加一
     */
    public void chageStatus(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBeanRecycler) {
        // A null state or row skips the change, but notifyItemChanged still runs, so the row is
        // simply bound again from unchanged data.
        if (isThumbUp != null && jsonBeanRecycler != null) {
            int num = 0;
            // If the count is not a number, it counts as 0. For example, "abc" with state "0"
            // becomes state "1" and count "1".
            if (thumbUp != null) {
                try {
                    num = Integer.parseInt(thumbUp);
                } catch (NumberFormatException e) {
                    num = 0;
                }
            }
            // Worked example: state "1" with count "5" becomes "0" and "4"; state "1" with count
            // "0" becomes "0" and stays "0" because of Math.max. Any state other than "1", null
            // aside, is treated as not liked.
            if (isThumbUp.equals("1")) {
                jsonBeanRecycler.setIsThumbUp("0");
                jsonBeanRecycler.setThumbUp(String.valueOf(Math.max(num - 1, 0)));
            } else {
                jsonBeanRecycler.setIsThumbUp("1");
                jsonBeanRecycler.setThumbUp(String.valueOf(num + 1));
            }
        }
        notifyItemChanged(position);
    }

    //“回复”与内容为深灰，被回复人的昵称为蓝色
    private void initSpannableString(String otherName, TextView tvContent, String content) {
        // Example with name "ab" and content "hi": the text is "回复ab：hi", nameStart is 2 and
        // nameEnd is 4. The colour spans cover [0,2), [2,4) and [4,7), so they never overlap.
        String text = "回复" + otherName + "：" + content;
        SpannableString spannableString = new SpannableString(text);
        int nameStart = "回复".length();
        int nameEnd = nameStart + otherName.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, nameStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0370CC")), nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), nameEnd, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return mData == null ? 0 : mData.size();
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        //评论行点击：回复该评论
        void setOnDialogItemClickListener(int position);

        //点赞点击
        void setOnDialogPraiseClickListener(int position, String isThumbUp, String thumbUp, JsonBeanRecycler jsonBeanRecycler);

        //头像点击：进入个人详情
        void setOnUserDetialClick(int position);
    }

    public static class ContentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHead;
        private final TextView tvName;
        private final TextView tvContent;
        private final TextView tvTime;
        private final LinearLayout llPraise;
        private final ImageView ivZan;
        private final TextView tvPraiseCode;

        /**
         * The view IDs must exist in cmt_item with these view types, or the casts and later
         * setText calls fail when the row is bound.
         */
        ContentHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llPraise = (LinearLayout) itemView.findViewById(R.id.ll_praise);
            ivZan = (ImageView) itemView.findViewById(R.id.iv_zan);
            tvPraiseCode = (TextView) itemView.findViewById(R.id.tv_praise_code);
        }
    }
}
