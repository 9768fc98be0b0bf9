/*
 * RecyclerView that owns a MessageListAdapter and forwards list changes to it, scrolling to the
 * newest row after a full replacement or an append. Item clicks go through the listener stored
 * here, which the adapter reads back; load-more handlers go straight to the adapter. Callers pass
 * message indexes, while adapter rows are offset by one for the header row.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * 消息列表：第0行是“查看更早的消息”，其后按时间从旧到新一行一条消息（第position行是第position-1条消息）
 */
public class MessageLayout extends RecyclerView {
    private MessageListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 消息条目的点击：长按消息、点头像；position为列表中的行号
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter row, so showItemPopMenu, which takes a message index, needs
         * position - 1.
         */
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    /**
     * 点“查看更早的消息”时加载更早的一页
     */
    public interface OnLoadMoreHandler {
        void loadMore();
    }

    public MessageLayout(Context context) {
        super(context);
        init(context);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A vertical LinearLayoutManager puts the oldest message at the top, matching the
        // adapter's order.
        setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MessageListAdapter(this);
        setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Package-private so the adapter can look up the listener at click time; a listener set later
     * still applies to rows already bound.
     */
    OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setLoadMoreHandler(OnLoadMoreHandler handler) {
        mAdapter.setLoadMoreHandler(handler);
    }

    //整页换成这些消息（从旧到新），并滚到最新
    public void setMessages(List<MessageInfo> messages) {
        mAdapter.setMessages(messages);
        scrollToEnd();
    }

    //在最前面加上更早的消息（从旧到新）
    public void addEarlierMessages(List<MessageInfo> messages) {
        mAdapter.addEarlierMessages(messages);
    }

    //追加一条新消息，并滚到最新
    public void addMessage(MessageInfo messageInfo) {
        mAdapter.addMessage(messageInfo);
        scrollToEnd();
    }

    //是否还有更早的消息
    public void setHasMore(boolean hasMore) {
        mAdapter.setHasMore(hasMore);
    }

    //第一条消息（最早的），没有时为null
    public MessageInfo getFirstMessage() {
        // Index 0 is the oldest message, which ChatLayout uses as the anchor for loading earlier
        // pages.
        return mAdapter.getMessageCount() == 0 ? null : mAdapter.getMessage(0);
    }

    public void scrollToEnd() {
        // The last row is the newest message; with no messages getItemCount is 1, so this scrolls
        // to header row 0.
        scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * 长按消息的菜单：复制文字
     *
     * @param index 第几条消息（列表行号减1）
     */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        // Out-of-range indexes are ignored, e.g. header row 0 passed without subtracting 1 gives
        // -1.
        if (messageInfo == null || index < 0 || index >= mAdapter.getMessageCount()) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add(R.string.chat_copy);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service the menu item does nothing but return true.
                if (clipboard != null) {
                    // Copies getExtra, the same text the bubble shows, as plain text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
                    ToastUtil.toastShortMessage(getContext().getString(R.string.chat_copied));
                }
                return true;
            }
        });
        menu.show();
    }
}
