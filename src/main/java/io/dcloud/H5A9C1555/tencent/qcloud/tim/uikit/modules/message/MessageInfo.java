/*
 * Wraps one IM message for a chat list row and reads the sender, the own-message flag, the time
 * and the text from that message on each call, so it keeps no state besides the message itself.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * 消息列表的一行：对应的IM消息，以及显示用的发送者、时间、文字
 */
public class MessageInfo {
    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    //发送者id
    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    //发送时间（毫秒）
    public long getMsgTime() {
        // timestamp() counts seconds, and multiplying by 1000 gives milliseconds, e.g. 1500 s
        // becomes 1500000 ms.
        return timMessage.timestamp() * 1000;
    }

    //消息文字：各文本元素连起来
    public String getExtra() {
        StringBuilder text = new StringBuilder();
        // Only text elements count. Images and other elements add nothing, so a message with no
        // text element gives "".
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            }
        }
        return text.toString();
    }
}
