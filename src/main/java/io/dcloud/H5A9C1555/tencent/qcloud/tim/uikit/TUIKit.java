/*
 * Wraps IM SDK start-up and login, and keeps the application context and config in static fields
 * shared by the whole process. init must run first because it hands the config's SDK settings to
 * TIMManager; login then adapts the SDK's TIMCallBack to IUIKitCallBack.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

/**
 * 聊天组件入口：init须在所有IM操作之前调用
 */
public class TUIKit {
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        // The application context is stored rather than the caller's, so the static field does not
        // hold on to an Activity.
        sAppContext = context.getApplicationContext();
        sConfigs = configs;
        TIMManager.getInstance().init(sAppContext, configs.getSdkConfig());
    }

    public static TUIKitConfigs getConfigs() {
        // Lazily makes an empty config when init never ran; its sdkConfig is then null.
        if (sConfigs == null) sConfigs = new TUIKitConfigs();
        return sConfigs;
    }

    /**
     * 登录IM
     *
     * @param userid   用户id（IM帐号）
     * @param usersig  服务器给的签名
     * @param callback 结果在主线程回调；失败时module为"TUIKit"
     */
    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }
}
