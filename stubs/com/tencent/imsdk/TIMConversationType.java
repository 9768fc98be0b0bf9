// Stand-in for the Tencent IM SDK's TIMConversationType (the SDK needs native code): the conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    // 单聊：消息同时保存在双方的会话里
    C2C,
    // 群聊：一个群一份消息，所有成员看到同一份
    Group
}
