// Stand-in for the Tencent IM SDK's TIMValueCallBack (the SDK needs native code): a result with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    // 失败：错误码与描述（在主线程回调）
    void onError(int code, String desc);

    // 成功：结果（在主线程回调）
    void onSuccess(T t);
}
