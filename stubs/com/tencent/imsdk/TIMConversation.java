// Stand-in for the Tencent IM SDK's TIMConversation (the SDK needs native code and Tencent's servers): a
// conversation with one peer on the process-wide store (ImStore). It acts for whoever is logged in at the time
// of each call. A one-to-one message is kept in both sides' conversations, so logging in as the peer shows it.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type == null ? TIMConversationType.C2C : type;
        this.peer = peer == null ? "" : peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    // 发送：存入自己的会话（已读），单聊再存一份到对方的会话（未读）；成功回调同一个消息对象
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (msg == null || msg.getElementCount() == 0 || peer.length() == 0) {
            ImStore.error(callBack, ImStore.ERR_INVALID_PARAMETERS, "empty message or peer");
            return;
        }
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            msg.sent(ImStore.nextMsgId(), me, System.currentTimeMillis(), me);
            // A group message goes into one shared list for that group id. Nothing checks that the
            // group exists or that the sender is a member, whereas the SDK refuses to send in
            // either case.
            ImStore.messages(me, type, peer).add(msg);
            if (type == TIMConversationType.C2C && !peer.equals(me)) {
                ImStore.user(peer);
                ImStore.messages(peer, type, me).add(msg.copyFor(peer));
            }
        }
        ImStore.success(callBack, msg);
    }

    // 取消息：lastMsg之前（不含；为null从最新开始）最多count条，从新到旧
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        getLocalMessage(count, lastMsg, callBack);
    }

    // 取本机消息：消息都在本机，与getMessage相同
    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> result = new ArrayList<TIMMessage>();
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMMessage> list = ImStore.messages(me, type, peer);
            int end = list.size();
            if (lastMsg != null) {
                int index = indexOf(list, lastMsg);
                if (index >= 0) end = index;
            }
            int start = count > 0 ? Math.max(0, end - count) : 0;
            for (int i = end - 1; i >= start; i--) {
                result.add(list.get(i));
            }
        }
        ImStore.success(callBack, result);
    }

    // 标为已读：lastMsg及之前的（为null时全部）
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack callBack) {
        synchronized (ImStore.LOCK) {
            String me = ImStore.loginUser;
            if (me == null) {
                ImStore.error(callBack, ImStore.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<TIMMessage> list = ImStore.messages(me, type, peer);
            int end = list.size() - 1;
            if (lastMsg != null) {
                int index = indexOf(list, lastMsg);
                if (index >= 0) end = index;
            }
            for (int i = 0; i <= end; i++) {
                list.get(i).setRead();
            }
        }
        ImStore.success(callBack);
    }

    private static int indexOf(List<TIMMessage> list, TIMMessage msg) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgId().equals(msg.getMsgId())) return i;
        }
        return -1;
    }
}
