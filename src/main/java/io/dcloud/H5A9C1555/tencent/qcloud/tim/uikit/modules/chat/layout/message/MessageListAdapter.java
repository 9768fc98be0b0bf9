/*
 * Backs MessageLayout with one list of MessageInfo ordered oldest to newest, shown below a fixed
 * header row, so row = index + 1 and getItemCount is size + 1. The header shows whether earlier
 * messages exist and calls the load-more handler when tapped; message rows show either the right
 * (own) or left (other side) bubble, and a timestamp only after a gap. Bubble and avatar clicks
 * are forwarded to the listener held by MessageLayout.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息列表适配器：第0行“查看更早的消息”，之后每行一条消息；自己的消息在右，对方的在左
 */
class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;
    //相隔超过5分钟才再显示时间
    private static final long TIME_GAP = 5 * 60 * 1000L;

    private final MessageLayout mLayout;
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private MessageLayout.OnLoadMoreHandler mLoadMoreHandler;
    /**
     * Starts false, so the header shows the no-more text and ignores taps until setHasMore(true).
     */
    private boolean mHasMore;

    MessageListAdapter(MessageLayout layout) {
        mLayout = layout;
    }

    void setLoadMoreHandler(MessageLayout.OnLoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    void addEarlierMessages(List<MessageInfo> messages) {
        if (messages.isEmpty()) return;
        mMessages.addAll(0, messages);
        // A full refresh is used because the old first message's row, which always showed its
        // time, may now hide it once newer-than-TIME_GAP neighbours sit above it.
        notifyDataSetChanged();
    }

    void addMessage(MessageInfo messageInfo) {
        mMessages.add(messageInfo);
        // The new message has index size - 1 and so sits at row size; growing from 3 to 4
        // messages, index 3 is row 4.
        notifyItemInserted(mMessages.size());
    }

    void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        // Only the header row depends on mHasMore, so only it is rebound.
        notifyItemChanged(0);
    }

    int getMessageCount() {
        return mMessages.size();
    }

    MessageInfo getMessage(int index) {
        return mMessages.get(index);
    }

    @Override
    public int getItemCount() {
        return mMessages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.chat_message_header, parent, false));
        }
        return new MessageHolder(inflater.inflate(R.layout.chat_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder);
        } else {
            bindMessage((MessageHolder) holder, position);
        }
    }

    private void bindHeader(HeaderHolder holder) {
        holder.tvLoadMore.setText(mHasMore ? R.string.chat_load_more : R.string.chat_no_more);
        holder.tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHasMore && mLoadMoreHandler != null) {
                    mLoadMoreHandler.loadMore();
                }
            }
        });
    }

    private void bindMessage(final MessageHolder holder, int position) {
        // Row 0 is the header, so row position maps to message position - 1.
        final MessageInfo info = mMessages.get(position - 1);
        long time = info.getMsgTime();
        // The first message always shows its time; a later one shows it only when more than
        // TIME_GAP after the previous, e.g. 10:00 then 10:06 (360000 ms) shows, 10:00 then 10:04
        // does not.
        boolean showTime = position == 1 || time - mMessages.get(position - 2).getMsgTime() > TIME_GAP;
        holder.tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.tvTime.setText(formatTime(time));

        boolean self = info.isSelf();
        // Both groups are set on every bind because holders are recycled between own and other
        // messages.
        holder.leftGroup.setVisibility(self ? View.GONE : View.VISIBLE);
        holder.rightGroup.setVisibility(self ? View.VISIBLE : View.GONE);
        TextView content = self ? holder.tvRightContent : holder.tvLeftContent;
        CircleImageView icon = self ? holder.ivRightIcon : holder.ivLeftIcon;
        content.setText(info.getExtra());

        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageLayout.OnItemClickListener listener = mLayout.getOnItemClickListener();
                if (listener != null) {
                    // getAdapterPosition gives the row at click time, not at bind time, so it
                    // stays right after rows shift; it is a row, not a message index.
                    listener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageLayout.OnItemClickListener listener = mLayout.getOnItemClickListener();
                if (listener != null) {
                    listener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
    }

    //今天的只显示时分
    private static String formatTime(long time) {
        // Times from other days also carry year, month and day; a new SimpleDateFormat per call
        // means no formatter instance is shared.
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Holds the header's single text view, which both shows the load-more state and takes the
     * taps.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvLoadMore;

        HeaderHolder(View itemView) {
            super(itemView);
            tvLoadMore = itemView.findViewById(R.id.chat_load_more);
        }
    }

    /**
     * Caches both the left and right bubble views of one row so bindMessage only switches which
     * side is visible.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView tvTime;
        final View leftGroup;
        final CircleImageView ivLeftIcon;
        final TextView tvLeftContent;
        final View rightGroup;
        final CircleImageView ivRightIcon;
        final TextView tvRightContent;

        MessageHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.chat_time_tv);
            leftGroup = itemView.findViewById(R.id.chat_left_group);
            ivLeftIcon = itemView.findViewById(R.id.left_user_icon_view);
            tvLeftContent = itemView.findViewById(R.id.left_msg_content);
            rightGroup = itemView.findViewById(R.id.chat_right_group);
            ivRightIcon = itemView.findViewById(R.id.right_user_icon_view);
            tvRightContent = itemView.findViewById(R.id.right_msg_content);
        }
    }
}
