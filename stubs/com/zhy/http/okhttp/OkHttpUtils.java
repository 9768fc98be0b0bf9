// Stand-in for okhttputils (com.zhy.http.okhttp), which is not served here: hands requests on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;

import java.util.concurrent.TimeUnit;

import io.dcloud.H5A9C1555.code.net.BackendHost;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;
    // 回调都交给主线程
    private final Handler mDelivery;

    private OkHttpUtils() {
        // 与应用自己的客户端一样：超时 15 秒，占位域名按 app.backend 改发
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(new BackendHost())
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Unlike okhttputils, there is no initClient to hand in a client first, so the client built in
     * the constructor is always the one used.
     */
    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    // GET 请求
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    // 在主线程执行
    public void runOnMain(Runnable runnable) {
        mDelivery.post(runnable);
    }
}
