/*
 * Loads one of two server-hosted agreement pages into a WebView and sets the matching title.
 * initView must run before initData, because initData writes to the title view and the WebView
 * looked up there. The back button simply finishes the activity, and onDestroy tears down the
 * WebView.
 */
package io.dcloud.H5A9C1555.code.login.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.BaseActivity;
import io.dcloud.H5A9C1555.code.utils.SPUtils;

/**
 * 用户协议/隐私政策页，用WebView加载后台的协议页面。
 * extra "type"为"privacy"时显示隐私政策（服务器地址 + /agreement/privacy.html），
 * 不传或其它值显示用户协议（服务器地址 + /agreement/user.html）。
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBack;//返回
    private TextView tvTitle;//标题
    private WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        tvBack = findViewById(R.id.tv_agreement_back);
        tvTitle = findViewById(R.id.tv_agreement_title);
        webView = findViewById(R.id.web_agreement);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        //协议里的链接也在本页打开
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // The stored base address is joined to the page path as it is, so a base ending in "/"
        // would give a doubled slash before "agreement".
        String url = SPUtils.getInstance().getUrl();
        // Calling equals on the constant means a missing extra (null) falls through to the user
        // agreement instead of throwing.
        if ("privacy".equals(getIntent().getStringExtra("type"))) {
            tvTitle.setText(R.string.agreement_privacy_title);
            webView.loadUrl(url + "/agreement/privacy.html");
        } else {
            tvTitle.setText(R.string.agreement_user_title);
            webView.loadUrl(url + "/agreement/user.html");
        }
    }

    @Override
    public void initListener() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agreement_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The null check covers the case where initView never ran; the WebView is destroyed
            // before super.onDestroy.
            webView.destroy();
        }
        super.onDestroy();
    }
}
