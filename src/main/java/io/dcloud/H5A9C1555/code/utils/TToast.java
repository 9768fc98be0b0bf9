/*
 * Shows ad-related toasts through one shared Toast, so a new message replaces the text and
 * duration of the toast on screen instead of queuing behind it. Calls from other threads are
 * re-posted to the main looper and go through the same checks there.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

/**
 * 广告相关的Toast：共用一个Toast，连续提示时后一条替换前一条；可在任意线程调用
 */
public final class TToast {
    /**
     * Created once from the first caller's application context, so the static field never holds an
     * Activity; contexts passed on later calls are not used.
     */
    private static Toast sToast;

    // 短时间提示
    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    // 指定时长提示（Toast.LENGTH_SHORT / Toast.LENGTH_LONG）
    public static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            XLog.i("toast msg: " + msg);
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), String.valueOf(msg), duration);
        } else {
            sToast.setText(String.valueOf(msg));
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
