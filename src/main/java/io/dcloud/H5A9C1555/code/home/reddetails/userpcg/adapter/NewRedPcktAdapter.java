/*
 * RecyclerView adapter that shows comment rows in one of two layouts chosen per row.
 * getItemViewType reads the row's toUserId. A non-empty value other than "0" selects the reply
 * layout; anything else selects the plain comment layout. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder's class to fill it. Taps on the avatar and
 * on the whole row are forwarded with the bound position to clickInterFace, so setClickInterFace
 * must be called before the user can tap a row.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.utils.GlideCircleTransform;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NewRedPcktAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<JsonBeanRecycler> mData;
    private final Activity context;
    private PullImageHolder pullImageHolder;
    private RightImageHolder rightImageHolder;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder; 0 is the plain
     * comment layout and 1 is the reply layout.
     */
    public static final int TYPE_PULL_IMAGE = 0;
    public static final int TYPE_RIGHT_IMAGE = 1;
    /**
     * Receives avatar and row taps; the listeners call it directly, so it must be non-null by the
     * time a click happens.
     */
    public ClickReceiveInterFace clickInterFace;


    public NewRedPcktAdapter(List<JsonBeanRecycler> data, Activity context) {
        this.mData = data;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any viewType other than TYPE_PULL_IMAGE gets the reply layout, so only the two ids above
        // are expected here.
        if (viewType == TYPE_PULL_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.comment_item, parent, false);
            pullImageHolder = new PullImageHolder(view);
            return pullImageHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.comment_two_item, parent, false);
            rightImageHolder = new RightImageHolder(view);
            return rightImageHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, which matches the view type because onCreateViewHolder
        // builds one holder class per type.
        if (holder instanceof PullImageHolder) {
            PullImageHolder pullImageHolder = (PullImageHolder) holder; //左图右文本
            TextView nickname = pullImageHolder.nickname;
            TextView comment = pullImageHolder.comment;
            ImageView avatar = pullImageHolder.userAvatar;
            String nickName = mData.get(position).getNickname();
            // A null or empty nickname clears the text, so a recycled holder does not keep the
            // text it had from its previous row.
            if (!StringUtils.isEmpty(nickName)) {
                nickname.setText(nickName);
            } else {
                nickname.setText("");
            }

            String content = mData.get(position).getContent();
            if (!StringUtils.isEmpty(content)) {
                comment.setText(content);
            } else {
                comment.setText("");
            }

            String imageUrl = mData.get(position).getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                // The avatar is centre-cropped and then made round by GlideCircleTransform; with
                // an empty URL no load is started.
                Glide.with(context).load(imageUrl)
                        .centerCrop()
                        .transform(new GlideCircleTransform())
                        .into(avatar);
            }
            // The listener captures the position at bind time, so the callback receives the index
            // this row had when it was last bound.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnCommentUserImgClick(position);
                }
            });

        } else if (holder instanceof RightImageHolder) {

            RightImageHolder rightImageHolder = (RightImageHolder) holder; //左文本右图
            TextView nickname = rightImageHolder.nickname;
            TextView reply = rightImageHolder.reply;
            ImageView avatar = rightImageHolder.userAvatar;

            String nickName = mData.get(position).getNickname();
            String account = mData.get(position).getAccount();
            String content = mData.get(position).getContent();
            String imageUrl = mData.get(position).getImageUrl();

            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).centerCrop()
                        .transform(new GlideCircleTransform())
                        .into(avatar);
            }
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnCommentUserImgClick(position);
                }
            });
            // The reply text is built only when the nickname is non-empty; otherwise both are
            // cleared so a recycled holder does not keep its previous row's text.
            if (!StringUtils.isEmpty(nickName)) {
                nickname.setText(nickName);

                // Builds "回复" + account + "：" + content. For example, account "Tom" and content
                // "hi" give "回复Tom：hi", which is 8 characters long.
                String hfContext = new StringBuilder("回复").append(account).append("：")
                        .append(content).toString();

                // With the example above the spans cover [0,2) in dark grey for the prefix, [2,5)
                // in blue for the account, and [5,8) in dark grey for the colon and content.
                SpannableString spannableString = new SpannableString(hfContext);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        0, "回复".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Both account-based spans are skipped for an empty account, leaving only the
                // prefix span; the rest of the text keeps the TextView's default colour.
                if (!StringUtils.isEmpty(account)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1E5EC7")),
                            "回复".length(), "回复".length() + account.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!StringUtils.isEmpty(account)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                            "回复".length() + account.length(), hfContext.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                reply.setText(spannableString);
            } else {
                nickname.setText("");
                reply.setText("");
            }
        }
        // The row-level tap is set for both layouts and reports the same bound position as the
        // avatar tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClickListener(position);
            }
        });
    }

    /**
     * Caches the view lookups for the reply layout once per holder, so binding does not repeat
     * findViewById.
     */
    private class RightImageHolder extends RecyclerView.ViewHolder {
        private final TextView nickname;
        private final TextView comment;
        private final TextView reply;
        private final TextView account;
        private final ImageView userAvatar;

        public RightImageHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname);
            comment = itemView.findViewById(R.id.comment);
            reply = itemView.findViewById(R.id.reply);
            account = itemView.findViewById(R.id.account);
            userAvatar = itemView.findViewById(R.id.iv_user_avatar);
        }
    }

    /**
     * Caches the nickname, comment and avatar views of the plain comment layout.
     */
    private class PullImageHolder extends RecyclerView.ViewHolder {
        private final TextView nickname;
        private final TextView comment;
        private final ImageView userAvatar;

        public PullImageHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.nickname);
            comment = itemView.findViewById(R.id.comment);
            userAvatar = itemView.findViewById(R.id.iv_user_avatar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so the adapter can be built before the data
        // arrives.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // toUserId "17" gives TYPE_RIGHT_IMAGE, while "0", an empty string or null gives
        // TYPE_PULL_IMAGE.
        String toUserId = mData.get(position).getToUserId();
        if (!StringUtils.isEmpty(toUserId)) {
            if (!toUserId.equals("0")) {
                return TYPE_RIGHT_IMAGE;
            } else {
                return TYPE_PULL_IMAGE;
            }
        }
        return TYPE_PULL_IMAGE;
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Callbacks receive the adapter position captured when the row was bound.
     */
    public interface ClickReceiveInterFace {
        public void setOnCommentUserImgClick(int position);

        public void setOnItemClickListener(int position);
    }
}
