// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served here): no registration, no push.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private MiPushClient() {
    }

    // 没有注册小米推送，注册 id 为 null（调用方只打日志）
    public static String getRegId(Context context) {
        return null;
    }
}
