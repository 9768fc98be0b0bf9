/*
 * Base for chat screens; its static logout leaves the IM session, clears the saved login flag,
 * then runs the app-wide exit.
 */
package io.dcloud.H5A9C1555.code.news;

import android.content.Context;

import com.tencent.imsdk.TIMManager;

import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.AppUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

/**
 * 聊天相关页面的基类：退出登录时先退出IM，再清除本地登录状态
 */
public abstract class IMBaseActivity extends BaseActivity {

    /**
     * 退出登录
     *
     * @param isKickOut true：被其他设备挤下线；false：登录失效或主动退出
     */
    public static void logout(Context context, boolean isKickOut) {
        XLog.i("退出登录" + (isKickOut ? "（被挤下线）" : ""));
        // No callback is passed, so the IM logout's outcome is not awaited before the local state
        // is cleared.
        TIMManager.getInstance().logout(null);
        SPUtils.getInstance().setLogin(false);
        AppUtils.exitLogin();
    }
}
