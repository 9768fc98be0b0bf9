/*
 * Redirects requests by rewriting their URLs in an OkHttp interceptor, and offers two helpers for
 * URLs built outside OkHttp. Each entry point calls backend(), which reads the app.backend system
 * property on every call, so a change applies to the next request. Only scheme, host and port are
 * swapped; path and query stay as requested.
 */
package io.dcloud.H5A9C1555.code.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址设置：系统属性 app.backend（如 http://127.0.0.1:8080）存在时，
 * 发往占位域名（*.example）的请求改发到该地址，路径和参数不变；OSS上传地址也指向它。
 * 发往广告API固定IP的请求改发到系统属性 app.adserver（默认本机 http://127.0.0.1:8080）；
 * 发往数美设备风险查询的请求改发到系统属性 app.riskserver（默认 app.backend，都没有时同样是本机8080）
 */
public class BackendHost implements Interceptor {
    public static final String PROPERTY = "app.backend";
    public static final String AD_SERVER = "app.adserver";
    public static final String RISK_SERVER = "app.riskserver";
    private static final String AD_SERVER_IP = "203.0.113.10";
    private static final String RISK_HOST = "api-devicerisk-bj.fengkongcloud.com";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl backend = backend();
        HttpUrl url = request.url();
        if (backend != null && url.host().endsWith(".example")) {
            url = url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
            request = request.newBuilder().url(url).build();
        } else if (url.host().equals(AD_SERVER_IP) || url.host().equals(RISK_HOST)) {
            boolean risk = url.host().equals(RISK_HOST);
            String local = risk && backend != null ? backend.toString() : "http://127.0.0.1:8080";
            HttpUrl ad = HttpUrl.parse(System.getProperty(risk ? RISK_SERVER : AD_SERVER, local));
            url = url.newBuilder().scheme(ad.scheme()).host(ad.host()).port(ad.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    /** An endpoint the app names (such as OSS's): the backend when the setting is there, else as given. */
    public static String endpoint(String endpoint) {
        HttpUrl backend = backend();
        if (backend == null) return endpoint;
        // OSS的SDK对IP地址的endpoint要求另配Host头，这里用主机名
        if ("127.0.0.1".equals(backend.host())) backend = backend.newBuilder().host("localhost").build();
        return backend.toString().replaceAll("/$", "");
    }

    /** 应用写死的占位域名（*.example）完整地址，如 WebView 加载的页面：有设置时换成后端地址，路径不变 */
    public static String url(String url) {
        HttpUrl backend = backend();
        HttpUrl given = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot parse, so such a url comes back unchanged.
        if (backend == null || given == null || !given.host().endsWith(".example")) return url;
        return given.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }

    static HttpUrl backend() {
        String value = System.getProperty(PROPERTY);
        // An empty value counts as unset, and an unparseable one also yields null.
        return value == null || value.isEmpty() ? null : HttpUrl.parse(value);
    }
}
