// Stand-in for the Tencent IM SDK's TIMElemType (the SDK needs native code): the element kinds the chat shows.
package com.tencent.imsdk;

public enum TIMElemType {
    // 文本
    Text
}
