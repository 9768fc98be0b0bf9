// Stand-in for the Tencent IM SDK's TIMManager (the SDK needs native code and Tencent's servers): login and
// conversations on the process-wide store of this machine (ImStore). One user is logged in at a time; logging
// in as another identifier switches to that user. Callbacks arrive on the main looper.
package com.tencent.imsdk;

import android.content.Context;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    // 初始化：本机内存存储无需准备，总是成功
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    // 登录：帐号与签名都不能为空；帐号第一次出现时建立
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (ImStore.isEmpty(identifier) || ImStore.isEmpty(userSig)) {
            ImStore.error(callBack, ImStore.ERR_INVALID_PARAMETERS, "identifier or userSig is empty");
            return;
        }
        synchronized (ImStore.LOCK) {
            ImStore.user(identifier);
            ImStore.loginUser = identifier;
        }
        ImStore.success(callBack);
    }

    // 退出登录：数据保留，之后的调用得到未登录错误
    public void logout(TIMCallBack callBack) {
        synchronized (ImStore.LOCK) {
            ImStore.loginUser = null;
        }
        ImStore.success(callBack);
    }

    // 当前登录帐号，未登录时为空串
    public String getLoginUser() {
        synchronized (ImStore.LOCK) {
            return ImStore.loginUser == null ? "" : ImStore.loginUser;
        }
    }

    // 会话句柄：消息属于调用时登录的帐号
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
