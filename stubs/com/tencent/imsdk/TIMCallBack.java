// Stand-in for the Tencent IM SDK's TIMCallBack (the SDK needs native code): a result without a value.
package com.tencent.imsdk;

public interface TIMCallBack {
    // 失败：错误码与描述（在主线程回调）
    void onError(int code, String desc);

    // 成功（在主线程回调）
    void onSuccess();
}
