/*
 * Holds the application context for getSystemService and turns XLog output on. init must run
 * before getSystemService, because the stored context is null until then.
 */
package io.dcloud.H5A9C1555.code.utils.logandtoast;

import android.content.Context;

/**
 * 保存应用Context，开启日志
 */
public class XFrame {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void initXLog() {
        XLog.enabled = true;
    }

    public static Object getSystemService(String name) {
        return context.getSystemService(name);
    }
}
