/*
 * Shows a short toast from any thread using the application context held by MyApplication, and
 * skips null or empty text. Off the main thread, the toast is posted to a main-looper Handler.
 * Each call creates a new Toast.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.dcloud.H5A9C1555.code.MyApplication;

/**
 * Toast工具，可在任意线程调用
 */
public class T {

    public static void showShort(final String msg) {
        if (msg == null || msg.isEmpty()) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
