// Stand-in for the Tencent IM SDK's TIMElem (the SDK needs native code): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    // 元素类型
    public abstract TIMElemType getType();
}
