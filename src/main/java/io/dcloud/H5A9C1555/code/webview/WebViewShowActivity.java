/*
 * Shows a single web page from the "linkUrl" extra, using BaseActivity's layout and init hooks.
 * initView sets up the WebView and copies each page title into the header. initData loads the
 * link, and initListener wires the back text. The Back key steps through web history before
 * leaving, while the back text closes the page at once. onDestroy destroys the WebView before the
 * base class runs.
 */
package io.dcloud.H5A9C1555.code.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;

/**
 * 网页展示页：在本页WebView中打开extra "linkUrl"（插屏图、推广图、报名页、测试账号红包的链接），
 * 标题取网页标题。
 */
public class WebViewShowActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;//返回
    private TextView tvTitle;//网页标题
    private WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_web_view_show;
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_web_back);
        tvTitle = findViewById(R.id.tv_web_title);
        webView = findViewById(R.id.web_show);
        WebSettings settings = webView.getSettings();
        // Script and DOM storage are turned on for pages that depend on JavaScript and
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        //页面里的链接也在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs each time the loaded page reports a title, so the header follows in-page
                // navigation.
                tvTitle.setText(title);
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Closes straight away, skipping web history, unlike the Back key.
        if (v.getId() == R.id.tv_web_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through web history one page at a time and leaves only when there is no
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
