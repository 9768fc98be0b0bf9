package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit;

import android.content.Context;

import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * 聊天组件入口：init须在所有IM操作之前调用
 */
public class TUIKit {
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sConfigs = configs;
    }

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) sConfigs = new TUIKitConfigs();
        return sConfigs;
    }
}
