/*
 * Hosts an interactive web page through an MVP presenter while bound to RedPacketService. initData
 * asks to bind the service and then gives the "linkUrl" extra to the presenter to load. The
 * WebViewContract.View callbacks below claim the reward, open external links, and show APK
 * download start, progress, completion or failure in the bottom strip. A claim requested before
 * the service connects is remembered in pendingInteractive and sent from onServiceConnected. Once
 * a failure has stored retryUrl, the strip also works as a retry button. The claim result arrives
 * as a "webview_red" EventBus event and is shown as a toast.
 */
package io.dcloud.H5A9C1555.code.webview.interact;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.service.RedPacketService;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.webview.interact.listener.WvDownLoadListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 互动红包网页：打开extra "linkUrl"，网页跳转到含关键字（SPUtils.getActiveKWords）的地址时，
 * 通过RedPacketService领取互动红包（id为SPUtils.getActiveID）；网页里的安装包链接用FileDownloader下载并安装，
 * 底部显示下载进度
 */
public class WebViewActivity extends BaseMvpActivity<WebViewPresenter, WebViewModel> implements WebViewContract.View, View.OnClickListener {
    private TextView tvBack;//返回
    private TextView tvTitle;//网页标题
    private ProgressBar pbPage;//网页加载进度
    private WebView webView;
    private LinearLayout llDownload;//下载进度条
    private TextView tvDownload;
    private ProgressBar pbDownload;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    private RedPacketService.MyBinder binder;
    private ServiceConnection connection;
    //服务还没连上时到了关键字页，连上后再领取
    private boolean pendingInteractive;
    //下载出错时重试用
    private String retryUrl;
    /**
     * Set together with retryUrl by updateReconnect and passed with it on retry.
     */
    private String retryAppName;

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_wv_back);
        tvTitle = findViewById(R.id.tv_wv_title);
        pbPage = findViewById(R.id.pb_wv_page);
        webView = findViewById(R.id.wv_interact);
        llDownload = findViewById(R.id.ll_wv_download);
        tvDownload = findViewById(R.id.tv_wv_download);
        pbDownload = findViewById(R.id.pb_wv_download);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbPage.setProgress(newProgress);
                // The page bar hides itself once loading reaches 100.
                pbPage.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        //领取互动红包的服务
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast relies on the service returning its own MyBinder in this process. A
                // binder of another type would throw ClassCastException.
                binder = (RedPacketService.MyBinder) service;
                if (pendingInteractive && binder != null) {
                    // The flag is cleared before the claim, so a later reconnect does not send it
                    // again.
                    pendingInteractive = false;
                    binder.requestInteractive(WebViewActivity.this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                binder = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if needed. Binding completes asynchronously, so
        // binder is still null while the page begins loading below, and that is why
        // requestInteractive can defer.
        bindService(new Intent(this, RedPacketService.class), connection, BIND_AUTO_CREATE);

        String linkUrl = getIntent().getStringExtra("linkUrl");
        XLog.i("互动红包链接：" + linkUrl);
        mPresenter.loadUrl(webView, linkUrl);
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
        llDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wv_back:
                finish();
                break;
            case R.id.ll_wv_download:
                //只有出错后可点击重试
                if (retryUrl != null) {
                    mPresenter.downLoadStatus(this, retryAppName, retryUrl);
                }
                break;
        }
    }

    @Override
    public void setDownloadListener() {
        // Downloads started by the page go to WvDownLoadListener together with the presenter.
        webView.setDownloadListener(new WvDownLoadListener(this, mPresenter));
    }

    @Override
    public void requestInteractive() {
        // Only one deferred claim is kept. Several calls before the connection collapse into one
        // request.
        if (binder != null) {
            binder.requestInteractive(this);
        } else {
            pendingInteractive = true;
        }
    }

    @Override
    public void startNewTask(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK opens the target in its own task. If no app can handle the URI, the catch below
        // shows a toast instead of crashing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.showShort(getString(R.string.wv_no_app));
        }
    }

    @Override
    public void setUploadingApk() {
        // Clearing retryUrl makes the strip ignore taps while a download runs.
        retryUrl = null;
        llDownload.setVisibility(View.VISIBLE);
        pbDownload.setVisibility(View.VISIBLE);
        tvDownload.setText(R.string.wv_downloading);
    }

    @Override
    public void setInstallApk() {
        retryUrl = null;
        llDownload.setVisibility(View.VISIBLE);
        // Fills the bar to 100 without changing its visibility, which setUploadingApk set.
        pbDownload.setProgress(100);
        tvDownload.setText(R.string.wv_download_done);
    }

    @Override
    public void updateReconnect(String url, String appName, boolean isForceUpdate) {
        // Stores the failed URL and app name so a tap on the strip can restart the same download.
        retryUrl = url;
        retryAppName = appName;
        llDownload.setVisibility(View.VISIBLE);
        tvDownload.setText(R.string.wv_download_retry);
    }

    @Override
    public void setUpdateProgress(int progress) {
        llDownload.setVisibility(View.VISIBLE);
        pbDownload.setProgress(progress);
        // The progress value fills the format argument of the string resource.
        tvDownload.setText(getString(R.string.wv_download_progress, progress));
    }

    /**
     * 领取成功（RedPacketService发出的"webview_red"，tag为服务器的提示）时提示
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvents) {
        // super runs first, so the base class still handles every event before the "webview_red"
        // check.
        super.onMoonEvent(messageEvents);
        if ("webview_red".equals(messageEvents.getMessage())) {
            T.showShort(messageEvents.getTag());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // connection is null if initData never ran, and then there is nothing to unbind.
        if (connection != null) {
            unbindService(connection);
        }
        // The WebView is destroyed after unbinding and before super.onDestroy.
        webView.destroy();
        super.onDestroy();
    }
}
