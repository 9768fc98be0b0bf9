/*
 * One process-wide handler. init saves the previous default uncaught-exception handler and
 * installs this one. Each uncaught exception is logged and then passed to the saved handler.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃处理：记录崩溃日志后交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Must be called only once: a second call would save this instance as the previous
        // handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught exception in " + thread.getName(), ex);
        // With no saved handler, only the log is written.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
