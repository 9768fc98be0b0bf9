// Stand-in for okhttputils (com.zhy.http.okhttp), which is not served here: callback that gets the response body as text.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    // 在请求线程读出响应体
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body() == null ? "" : response.body().string();
    }

    // 主线程：请求失败或 HTTP 状态不是 2xx
    public abstract void onError(Call call, Exception e, int id);

    // 主线程：响应体文本
    public abstract void onResponse(String response, int id);
}
