/*
 * Sends POST requests whose JSON body is built from a string map, using one shared client created
 * on first use. A caller may set a one-shot callback just before the call; the request takes it
 * and clears the field at once, so the callback answers that request only. Connection errors and
 * non-2xx replies take the same failure path, which either calls the callback's failure method on
 * the main thread or posts an event with an empty body.
 */
package io.dcloud.H5A9C1555.code.home.map.wokegg;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import io.dcloud.H5A9C1555.code.net.BackendHost;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 以JSON正文POST到第三方接口（紫金移动广告API、数美设备风险查询）。
 * 发请求前设了回调的，结果交给该回调（主线程）；没设的，结果以 MessageEvents(json, "wl_post_json") 发到EventBus。
 */
public class OkHttpUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread even though OkHttp calls
     * back on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    // 下一次请求的结果回调，发请求时取走
    private itOkKttpUtilsSucess okKttpUtilsSucess;

    private OkHttpUtils() {
        // Connect, read and write each time out after 15 seconds, and BackendHost is added as an
        // application interceptor, so it sees every request.
        client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(new BackendHost())
                .build();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from each building a client.
     */
    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils();
            }
        }
        return instance;
    }

    //设置下一次请求的结果回调
    public void setOkKttpUtilsSucess(itOkKttpUtilsSucess okKttpUtilsSucess) {
        this.okKttpUtilsSucess = okKttpUtilsSucess;
    }

    /**
     * 把 map 转成JSON对象作为正文POST到 url
     */
    public void rquestDataFromePostJson(String url, Map<String, String> map) {
        // Copy, then clear, so that a callback set later belongs to the next request. A second
        // request started without a new callback gets none and reports through EventBus.
        final itOkKttpUtilsSucess listener = okKttpUtilsSucess;
        okKttpUtilsSucess = null;
        // Gson writes the map as a flat JSON object of string values, for example a map with a=1
        // becomes {"a":"1"}; a null map gives the text null.
        String json = gson.toJson(map);
        XLog.i("POST JSON：" + url);
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.e("POST JSON 失败：" + e.getMessage());
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully before close, because it can be read only once and not
                // after closing; a missing body becomes "".
                String body = response.body() != null ? response.body().string() : "";
                response.close();
                // The status is checked only after reading; a non-2xx reply takes the failure path
                // and its body is dropped.
                if (!response.isSuccessful()) {
                    XLog.e("POST JSON 失败：HTTP " + response.code());
                    failed(listener);
                    return;
                }
                if (listener != null) {
                    // The callback is switched to the main thread. Without a callback, the
                    // EventBus post runs on this OkHttp thread, and each subscriber's thread mode
                    // decides where it is handled.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.OkKttpUtilsSucess(body);
                        }
                    });
                } else {
                    EventBus.getDefault().post(new MessageEvents(body, "wl_post_json"));
                }
            }
        });
    }

    //失败：有回调走回调；没有则发出内容为空的事件，让等待结果的页面收起加载框
    private void failed(final itOkKttpUtilsSucess listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.OkKttpUtilsFaile();
                }
            });
        } else {
            // Subscribers tell failure apart from success by the empty content, but a success
            // whose body was empty looks the same.
            EventBus.getDefault().post(new MessageEvents("", "wl_post_json"));
        }
    }

    /**
     * An implementer receives at most one of these two calls per request, and it always arrives on
     * the main thread.
     */
    public interface itOkKttpUtilsSucess {
        void OkKttpUtilsSucess(String json);

        void OkKttpUtilsFaile();
    }
}
