/*
 * Hosts a WebView that loads one of five server pages, chosen by the "num" extra, with the saved
 * login token in the query string, and exposes JavaScriptinterface to it as "android". WeChat
 * binding runs as a chain. A MessageEvents tagged "WXEntryActivity.class" delivers the code,
 * getWeChatTocken trades it for a token and ids, bindWeChat posts them to the server, and on
 * success the page's getData() is called. The activity stays registered on EventBus from onCreate
 * until onDestroy, which lets it receive these events and TokenEvent.
 */
package io.dcloud.H5A9C1555.code.mine.money;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.login.bean.WxAccessTokenBean;
import io.dcloud.H5A9C1555.code.mine.setting.bean.PublicBean;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.news.IMBaseActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.EnterAgian;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publicBean.bean.TokenEvent;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyWebActivity extends Activity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_web);
        ButterKnife.bind(this);
        // Registration happens before any page is loaded, so events triggered from page calls can
        // reach this activity; the matching unregister in onDestroy stops the bus from keeping
        // this finished activity.
        EventBus.getDefault().register(this);

        String token = SPUtils.getInstance().getLoginToken();
        // A missing extra defaults to 0, and any value other than 1 to 5 matches no branch, so
        // loadHtml never runs and the WebView stays blank.
        int pageNum = getIntent().getIntExtra("num", 0);
        String url = SPUtils.getInstance().getUrl();
        // Example: num 2 with base U and token t loads U/index/signIn.html?token=t&type=1.
        if (pageNum == 1) {
            loadHtml(url + "/index/index.html?token=" + token);
        } else if (pageNum == 2) {
            loadHtml(url + "/index/signIn.html?token=" + token + "&type=1");
        } else if (pageNum == 3) {
            loadHtml(url + "/index/withdrawal.html?token=" + token + "&type=1");
        } else if (pageNum == 4) {
            loadHtml(url + "/index/userDetail.html?token=" + token);
        } else if (pageNum == 5) {
            loadHtml(url + "/index/moneyRecord.html?token=" + token);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     * threadMode 代表在那个线程接收  PostThread是和发布事件同一个线程
     * MainThread 是主线程
     * 可以接收其他页面发送过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents event) {
        if (event.getMessage() instanceof String) {
            // Only a string message equal to this exact value carries a WeChat code, which is held
            // in the event's tag; every other message is ignored.
            if (((String) event.getMessage()).equals("WXEntryActivity.class")) {  //  微信登录
                String code = event.getTag();    //拿到微信返回的code
                //获取AccessToken
                webView.post(new Runnable() {

                    @Override
                    public void run() {
                        getWeChatTocken(code);
                    }
                });
            }
        }
    }

    /**
     * 这里获取到的微信AccessToken和用户的OpenId，在实际开发中，获取到这两个值传给开发者的后台
     * 获取用户个人信息（UnionID机制）
     *
     * @param code 用户换取access_token的code
     */
    private void getWeChatTocken(String code) {
        // Exchanges the one-time authorization code for an access token, openid and unionid
        // through WeChat's OAuth access_token endpoint.
        final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code="
                + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(accessTokenUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                T.showShort(e.getMessage());
                XLog.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.i("AccessToken： received");
                WxAccessTokenBean wxAccessTokenBean = GsonUtils.gsonFrom(response, WxAccessTokenBean.class);
                String accessToken = wxAccessTokenBean.getAccess_token();
                String openId = wxAccessTokenBean.getOpenid();
                String unionid = wxAccessTokenBean.getUnionid();
                // Chains straight into the server bind call; none of the three values is stored on
                // the activity.
                bindWeChat(unionid, openId, accessToken);
            }
        });
    }

    /**
     * 添加微信绑定
     */
    private void bindWeChat(String unionid, String openId, String accessToken) {
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("unionid", unionid);
        requestParam.putStr("openid", openId);
        requestParam.putStr("access_token", accessToken);
        // Posts the three values to the app server's bind endpoint, and the result arrives through
        // one of three callbacks: a success body, an error response or a transport failure.
        OkHttpHelper.getInstance().post(this, "/api/m1/user/bind-wechat", requestParam, new BaseCallback() {
            @Override
            public void onSuccess(Response request, String response) {
                PublicBean publicBean = GsonUtils.gsonFrom(response, PublicBean.class);
                // Code 0 means the account is bound. The server's msg is shown either way, but
                // only success refreshes the page.
                if (publicBean.getCode() == 0) {
                    T.showShort(publicBean.getMsg());
                    // Calls the page's own getData() so the H5 view reloads its data with the new
                    // binding.
                    webView.loadUrl("javascript:getData()");
                } else {
                    T.showShort(publicBean.getMsg());
                }
            }

            @Override
            public void onError(Response request, String error) {
                T.showShort(error);
                XLog.e(error);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
                XLog.e(e.getMessage());
            }
        });

    }


    /*
     * 加载H5页面
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadHtml(String url) {
        // 实例化WebSettings
        WebSettings webSettings = webView.getSettings();
        /**
         * 参数如下：
         * setAllowFileAccess          启用或禁止WebView访问文件数据
         * setBuiltInZoomControls      设置是否支持缩放
         * setCacheMode                设置缓冲的模式
         * setDomStorageEnabled        开启DOM storage API 功能
         * setJavaScriptEnabled        告诉WebView启用JavaScript执行。默认的是false
         * setSupportZoom              设置是否支持变焦
         * setLayoutAlgorithm          采用哪一种布局算法
         */
        // 支持JS
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问本地文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // 设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 加载模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM存储
        webSettings.setDomStorageEnabled(true);

        // Enables Web SQL database storage alongside the DOM storage above, for pages that use it.
        webSettings.setDatabaseEnabled(true);

        // 布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 满屏适应
        webSettings.setUseWideViewPort(true);

        // Page scripts reach JavaScriptinterface as window.android; it is added before loadUrl so
        // the first page load already sees it.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // 设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                XLog.i("shouldOverrideUrlLoading：" + url);
                // Links on the app's own host stay inside this WebView. Links to other hosts
                // are handed to another app, so they never see the bridge.
                String baseHost = Uri.parse(SPUtils.getInstance().getUrl()).getHost();
                // A URL with no host, such as a javascript: one, gives null here and falls through
                // to loading in place.
                String host = Uri.parse(url).getHost();
                if (host != null && !host.equalsIgnoreCase(baseHost)) {
                    try {
                        // Example: with base host H and link host K, the link opens in whatever
                        // app handles ACTION_VIEW; a link host of h stays here, because the
                        // compare ignores case.
                        MoneyWebActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        XLog.e(e.getMessage());
                    }
                    // Returning true even when no app could open the link means the WebView never
                    // loads a foreign host itself.
                    return true;
                }
                // false lets the WebView load same-host and host-less URLs itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load instead of proceeding, so such a page is
                // never shown and never reaches the bridge.
                handler.cancel(); //证书错误时取消加载
            }

        });
        // 显示页面，日志中不输出带token的参数
        XLog.i("Load URL : " + url.split("\\?")[0]);

        // The full URL, token included, is loaded; only the log line above drops the query.
        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Same result code 3 as the page's finish() call, so the caller cannot tell a back press
        // from a page-initiated close.
        setResult(3, intent);
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterToken(TokenEvent event) {
        // When the flag is true, the login is cleared through IMBaseActivity and EnterAgian(true)
        // is posted for other subscribers; when it is false, the page only closes.
        if (event.getShow()) {
            IMBaseActivity.logout(MyApplication.applicationContext, false);
            EventBus.getDefault().post(new EnterAgian(true));
            finish();
        } else {
            finish();
        }
    }
}
