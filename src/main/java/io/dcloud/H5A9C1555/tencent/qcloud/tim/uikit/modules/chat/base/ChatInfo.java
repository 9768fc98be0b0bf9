/*
 * Serializable value object for one conversation; ChatLayout.setChatInfo uses type and id to open
 * the TIMConversation, and chatName, or the id when empty, as the title.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * 会话信息：类型（单聊/群聊）、对方id、标题名；随Intent（"chatInfo"）传给聊天页
 */
public class ChatInfo implements Serializable {
    /**
     * Defaults to one-to-one chat when no type is set.
     */
    private TIMConversationType type = TIMConversationType.C2C;
    private String id;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
