/*
 * Sends the app's GET and form POST calls through one shared OkHttp client and hands results to
 * callbacks on the main thread through a Handler bound to the main looper. get, post and
 * postNoLoading resolve a relative path against the base URL from SPUtils. buildRequest adds the
 * Authorization token and the activity tag, and request enqueues the call, toggles the loading
 * dialog and sorts the reply into onSuccess, onError or onFailure by HTTP status and the body's
 * code field. getInstance refreshes the static token on each call, and get and post store the
 * activity that the dialog and request tag later use. downLoad streams a body to a fixed file name
 * and reports progress through DownLoadCallBack.
 */
package io.dcloud.H5A9C1555.code.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.StringConverter;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OkHttpHelper {
    private static OkHttpHelper mOkHttpHelperInstance;
    /**
     * Built in the private constructor; cancelAllTag reads its dispatcher, so it sees only calls
     * made through this client and not those of downLoad's own client.
     */
    private static OkHttpClient mClientInstance;
    private Gson mGson;
    private Handler mHandler;
    /**
     * showLoading dismisses the previous dialog before replacing this reference, so only the
     * latest dialog is tracked.
     */
    private LoadDialog dialog;
    /**
     * Set by get and post and shared by all later calls; it serves as the dialog context and as
     * the request tag, so each new get or post overwrites it.
     */
    private Activity activity;
    /**
     * Static, so buildRequest sends whatever the most recent getInstance call read from SPUtils.
     */
    private static String enterToken;

    private OkHttpHelper() {
        // 15-second connect, read and write limits; BackendHost runs on every call of this client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(new BackendHost());

        mClientInstance = builder.build();

        mGson = new GsonBuilder().create();
        // OkHttp delivers responses on worker threads; posting through this handler moves
        // callbacks onto the UI thread.
        mHandler = new Handler(Looper.getMainLooper());

    }


    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both passed the first check from each building a client.
     */
    public static OkHttpHelper getInstance() {
        // Runs before the null check, so each call picks up a token saved since the previous call.
        enterToken = SPUtils.getInstance().getLoginToken();
        if (mOkHttpHelperInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new OkHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }

    /**
     * 请求类型
     */
    enum HttpMethodType {
        GET,
        POST
    }

    /**
     * 具体的请求
     *
     * @param isLoading 是否显示加载框
     * @param request   请求
     * @param callback  回调
     */
    public void request(boolean isLoading, final Request request, final BaseCallback callback) {

        // showLoading uses the activity field, so callers passing true must have set it through
        // get or post first.
        if (isLoading) showLoading();
        Call call = mClientInstance.newCall(request);
        // The call runs asynchronously; both methods below run on an OkHttp background thread,
        // hence the handler hops in the callback helpers.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                callbackFailure(request, callback, e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //服务器返回数据在子线程
                dismissLoading();

                if (response.isSuccessful()) {//判断http code 是否为2xx

                    // A body can be read only once, so the text is kept in jsonResult and passed
                    // on instead of the body.
                    String jsonResult = response.body().string();
                    XLog.json(jsonResult);

                    GsonBuilder gb = new GsonBuilder();
                    // The converter applies to every String field while parsing the response
                    // header bean.
                    gb.registerTypeAdapter(String.class, new StringConverter());
                    Gson gson = gb.create();
                    ResHeadBean resHeadBean;
                    try {
                        resHeadBean = gson.fromJson(jsonResult, ResHeadBean.class);
                    } catch (JsonParseException e) {
                        callbackError(response, callback, e.getMessage());
                        return;
                    }

                    if (resHeadBean != null) {
                        // This is the code in the JSON body, not the HTTP status. For example,
                        // 1002 gives onSuccess only, 11 posts a MessageEvents and then gives
                        // onSuccess, 5 gives onError with msg, and 403 posts TokenEvent(true) and
                        // gives onError.
                        int code = resHeadBean.getCode();

                        if (code == 403) {//token过期退出
                            EventBus.getDefault().post(new TokenEvent(true));
                            callbackError(response, callback, resHeadBean.getMsg());
                        } else if (code == 0 || code == 1 || code == 2 || code == 3|| code == 11 || code == 1001 || code == 1002 || code == 1003) {
                            if (code == 11 || code == 1003) {//余额不足去充值、未绑定手机去绑定
                                EventBus.getDefault().post(new MessageEvents("success_code_is", code, resHeadBean.getMsg()));
                            }
                            callbackSuccess(response, jsonResult, callback);
                        } else {
                            callbackError(response, callback, resHeadBean.getMsg());
                        }
                    } else {
                        // Gson yields null for an empty body; the null message becomes the text
                        // "null" in callbackError.
                        callbackError(response, callback, null);
                    }

                } else {
                    // A cancelled call is only logged here and still falls through to
                    // callbackError below.
                    if (call.isCanceled()) {
                        XLog.e("取消本次请求");
                    }

                    // OkHttp's Response.toString embeds "code=NNN", which the checks below search.
                    // Any other status, such as 401, reaches onError with null.
                    String message = response.toString();
                    XLog.e(message);

                    if (message.contains("code=500")) {
                        callbackError(response, callback, "code=500,Internal Server Error");
                    } else if (message.contains("code=404")) {
                        callbackError(response, callback, "code=404,message=Not Found");
                    } else {
                        callbackError(response, callback, null);
                    }

                }
            }
        });
    }

    /**
     * When the activity is finishing, no dialog is shown and its tagged calls are cancelled,
     * though request still enqueues the current call.
     */
    protected void showLoading() {
        if (!activity.isFinishing()) {
            try {
                // Closes an earlier dialog so overlapping requests do not stack dialogs; a failure
                // to show is only logged so the request still proceeds.
                dismissLoading();
                dialog = new LoadDialog(activity);
                if (!activity.isFinishing()) dialog.show();
            } catch (Exception e) {
                XLog.e("LoadDialog显示失败");
            }
        } else {
            cancelAllTag(activity);
        }

    }

    /**
     * 取消dialog
     */
    protected void dismissLoading() {
        // Exceptions are swallowed so a failed dismiss never blocks the callback dispatch that
        // follows.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callbackSuccess 请求成功回调  OkHttp是在子线程中进行访问的，所以需要handler切换到主线程中
     * <p>
     * 自定义 Callback -- 通过这个回调函数使我们的后续操作能够在主线程中操作
     *
     * @param result
     * @param callback
     */
    private void callbackSuccess(final Response response, final String result, final BaseCallback callback) {
        // The callback runs later on the main thread, after onResponse has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, result);
            }
        });
    }

    /**
     * callbackError 错误回调
     *
     * @param response
     * @param callback
     */
    private void callbackError(final Response response, final BaseCallback callback, final String errorMsg) {
        // Posted at once from the background thread, before onError runs on the main thread.
        EventBus.getDefault().post(new MessageEvents("NETERROR", true));

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // onError never receives null; a missing message becomes the text "null".
                if (errorMsg != null) callback.onError(response, errorMsg);
                else callback.onError(response, "null");
                // The response is closed on the main thread after onError returns.
                response.close();
            }
        });
    }

    /**
     * callbackFailure 链接失败回调
     *
     * @param request
     * @param callback
     * @param e
     */
    private void callbackFailure(final Request request, final BaseCallback callback, final Exception e) {

        // This is the same NETERROR event that callbackError posts.
        EventBus.getDefault().post(new MessageEvents("NETERROR", true));

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }


    /**
     * 取消带有该tag的请求
     *
     * @param tag
     */
    public void cancelAllTag(Object tag) {
        Dispatcher dis = mClientInstance.dispatcher();
        // Holding the dispatcher's lock while scanning both lists covers calls still waiting and
        // calls already in flight; tag must be non-null because equals is called on it.
        synchronized (dis) {
            for (Call call : dis.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    XLog.e("终止 " + tag + " 请求--");
                    call.cancel();
                }
            }
            for (Call call : dis.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    XLog.e("终止 " + tag + " 请求==");
                    call.cancel();
                }
            }
        }
    }


    /**
     * 创建request
     *
     * @param url         地址
     * @param params      参数
     * @param methodType  请求类型
     * @param tagWithActivity 是否以当前activity作为tag
     * @return Request
     */
    private Request buildRequest(String url, final Map params, HttpMethodType methodType, Object tagWithActivity) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        // A non-Boolean argument fails the cast; false leaves the request without the activity
        // tag.
        if ((Boolean) tagWithActivity)
            builder.tag(activity);

        //不包含/auth/login登陆接口都要加 token
        if (!url.contains("/api/m1/auth/login")) {
            builder.addHeader("Authorization", enterToken);
        }


        // The removal must follow the add above; these hosts get no Authorization header even when
        // the token was added.
        if (url.contains("newdianduoduo") || url.contains("https://api.weixin.qq.com/sns") || url.contains("http://whois.pconline.com.cn"))
            builder.removeHeader("Authorization");

        // params are serialized here only for logging.
        XLog.e("请求参数： " + mGson.toJson(params));

        // GET sends no body because get has already put params into the URL; POST turns the map
        // into a form body.
        if (methodType == HttpMethodType.GET) {
            builder.get();
        } else if (methodType == HttpMethodType.POST) {
            builder.post(buildRequestBody(params));
        }
        return builder.build();
    }

    /**
     * get请求
     *
     * @param url      域名
     * @param params   参数
     * @param callback 回调
     */
    public void get(Activity activity, String url, Map<String, String> params, BaseCallback callback) {
        this.activity = activity;
        String newUrl;
        // Any URL containing "http" counts as absolute. For example, "/api/x" with {a:"1 2"}
        // becomes base + "/api/x?a=1+2".
        if (url.contains("http") || url.contains("https")) newUrl = getUrl(url, params);//根据参数拼接url
        else {
            newUrl = getUrl(SPUtils.getInstance().getUrl() + url, params);//根据参数拼接url
        }
        XLog.e("请求类型： GET请求");
        XLog.e("请求域名： " + url);
        XLog.i("GET请求地址参数： " + newUrl);

        // params are passed again only for the log line in buildRequest.
        Request request = buildRequest(newUrl, params, HttpMethodType.GET, true);
        request(true, request, callback);
    }

    /**
     * post请求
     *
     * @param url      域名
     * @param params   参数
     * @param callback 回调
     */
    public void post(Activity activity, String url, RequestParam params, BaseCallback callback) {
        this.activity = activity;
        String newUrl;
        // POST builds no query string; params travel in the form body.
        if (url.contains("http") || url.contains("https")) newUrl = url;
        else {
            newUrl = SPUtils.getInstance().getUrl() + url;
        }
        XLog.e("请求类型： POST请求");
        XLog.e("请求域名： " + newUrl);
        Request request = buildRequest(newUrl, params.getMap(), HttpMethodType.POST, true);
        request(true, request, callback);
    }

    /**
     * Shows no dialog, sets no tag and leaves the activity field untouched, so
     * cancelAllTag(activity) does not reach this call.
     */
    public void postNoLoading(String url, RequestParam params, BaseCallback callback) {
        String newUrl;
        if (url.contains("http") || url.contains("https")) newUrl = url;
        else {
            newUrl = SPUtils.getInstance().getUrl() + url;
        }

        XLog.e("请求类型： POST请求");
        XLog.e("请求域名： " + newUrl);

        Request request = buildRequest(newUrl, params.getMap(), HttpMethodType.POST, false);
        request(false, request, callback);
    }

    /**
     * Streams the response body to saveDir, reporting progress, success or failure through the
     * callback on the main thread.
     */
    public void downLoad(final String url, final String saveDir, final DownLoadCallBack callback) throws IOException {
        final Request request = new Request.Builder().url(url).build();
        // A separate client with only BackendHost and OkHttp's default timeouts; its calls are
        // invisible to cancelAllTag.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new BackendHost()).build();
        // The timer's thread delivers progress updates 500 ms late; it is cancelled on failure and
        // in finally.
        final Timer timer = new Timer();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                timer.cancel();
                onDownloadFailed(callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024 * 15];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    XLog.i(saveDir);
                    // If saveDir cannot be created, the response is closed and failure reported
                    // before any body is read.
                    if (!isFolderExists(saveDir)) {
                        XLog.e("文件夹创建失败");
                        response.close();
                        onDownloadFailed(callback);
                        return;
                    }

                    is = response.body().byteStream();
                    long total = response.body().contentLength();

                    // The file name is fixed, so FileOutputStream overwrites any earlier download
                    // in the same folder.
                    File file = new File(saveDir, "click_Two.apk");
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 15360 of 153600 bytes gives 0.1 × 100 = 10.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                onDownloading(callback, progress);
                            }
                        }, 500);

                    }
                    // Success is posted after the flush; both streams are closed in finally.
                    fos.flush();
                    //下载完成
                    onDownloadSuccess(callback, file);
                } catch (Exception e) {
                    // Any exception from reading or writing is reported as onDownloadFailed.
                    onDownloadFailed(callback);
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                    // Cancelling discards progress tasks not yet run, so no updates arrive after
                    // this point.
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Returns true when the path exists or mkdir created it. mkdir creates only the last level, so
     * a missing parent gives false; an existing plain file also returns true.
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * This method and the two below post to the main thread so DownLoadCallBack methods run on the
     * UI thread.
     */
    private void onDownloading(final DownLoadCallBack callback, final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloading(progress);
            }
        });
    }

    private void onDownloadSuccess(final DownLoadCallBack callback, final File file) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadSuccess(file);
            }
        });
    }

    private void onDownloadFailed(final DownLoadCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailed();
            }
        });

    }

    /**
     * 构建RequestBody
     *
     * @param params
     * @return RequestBody
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        // A null map gives an empty form body, and entries with null values are skipped.
        FormBody.Builder builder = new FormBody.Builder();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null)
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * 根据map的key和value构建url键值字符串，拼接在url之后
     *
     * @param url    域名
     * @param params 参数
     * @return url
     */
    private String getUrl(String url, Map<String, String> params) {

        // A null or empty map returns the URL unchanged.
        if (params == null || params.size() == 0) {
            return url;
        }

        // The first pair gets "?" and the rest get "&", in the map's iteration order. For example,
        // {a:"1 2", b:"x&y"} appends "?a=1+2&b=x%26y".
        StringBuffer sb = null;
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (sb == null) {
                sb = new StringBuffer();
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(encodeValue(value));
        }
        url += sb.toString();
        return url;
    }

    private static String encodeValue(String value) {
        // The null return is written as "null" by StringBuffer.append in getUrl.
        if (value == null) return null;
        try {
            // Every Java platform supports UTF-8, so the catch exists only because the exception
            // is checked.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
