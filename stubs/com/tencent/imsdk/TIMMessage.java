// Stand-in for the Tencent IM SDK's TIMMessage (the SDK needs native code): a message with its elements.
// Once sent, each side of a one-to-one chat holds its own copy (same id, sender and time; own read flag).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<TIMElem>();
    private String msgId = "";
    private String sender = "";
    // 发送时间（毫秒）
    private long time;
    // 这份消息所在会话的拥有者；未发送时为null
    private String owner;
    private volatile boolean read = true;

    public TIMMessage() {
    }

    // 加一个元素，成功返回0
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return elements.get(i);
    }

    public String getMsgId() {
        return msgId;
    }

    // 发送者帐号；未发送时为空串
    public String getSender() {
        return sender;
    }

    // 发送时间（秒）
    public long timestamp() {
        return time / 1000;
    }

    // 是否自己发的（未发送的消息算自己的）
    public boolean isSelf() {
        return owner == null || owner.equals(sender);
    }

    // 是否已读；自己发的总是已读
    public boolean isRead() {
        return read;
    }

    // 发送时填入id、发送者、时间和所属帐号（ImStore持锁调用）
    void sent(String msgId, String sender, long time, String owner) {
        this.msgId = msgId;
        this.sender = sender;
        this.time = time;
        this.owner = owner;
        this.read = true;
    }

    // 给对方会话的一份（未读）
    TIMMessage copyFor(String owner) {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.msgId = msgId;
        copy.sender = sender;
        copy.time = time;
        copy.owner = owner;
        copy.read = false;
        return copy;
    }

    void setRead() {
        read = true;
    }
}
