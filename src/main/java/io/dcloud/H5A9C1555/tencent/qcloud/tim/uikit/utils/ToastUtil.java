/*
 * Shows a short or long toast with the application context from any thread. On the main thread it
 * shows at once; from any other thread it is posted to the main looper.
 */
package io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.dcloud.H5A9C1555.code.MyApplication;

/**
 * 聊天组件的Toast，可在任意线程调用，总在主线程显示
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    private static void toast(final String message, final int duration) {
        // Null or empty text, or an application context not yet set, shows nothing and reports no
        // error.
        if (message == null || message.isEmpty() || MyApplication.applicationContext == null) return;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.applicationContext, message, duration).show();
            }
        };
        // A call from a worker thread is handed to the main looper instead of making the toast on
        // a thread that may have no looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
