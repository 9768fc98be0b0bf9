/*
 * Logs under the tag "XLog" only after XFrame.initXLog sets enabled; until then every call returns
 * without output.
 */
package io.dcloud.H5A9C1555.code.utils.logandtoast;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * 日志工具，XFrame.initXLog()后输出
 */
public class XLog {
    private static final String TAG = "XLog";
    static boolean enabled;

    public static void i(String msg, Object... args) {
        if (enabled) Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        if (enabled) Log.d(TAG, format(msg, args));
    }

    public static void e(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    //格式化输出json，非json原样输出
    public static void json(String json) {
        if (!enabled) return;
        try {
            // JsonParser throws a RuntimeException on text that is not JSON, and the catch then
            // logs the raw text instead.
            Log.d(TAG, new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(json)));
        } catch (RuntimeException e) {
            Log.d(TAG, String.valueOf(json));
        }
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is logged as it is, so a stray "%" in it is not read as a
        // format code.
        return args == null || args.length == 0 || msg == null ? String.valueOf(msg) : String.format(msg, args);
    }
}
