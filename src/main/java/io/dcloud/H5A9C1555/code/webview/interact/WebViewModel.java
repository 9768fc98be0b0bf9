/*
 * Applies a fixed set of WebView settings before loading a page, and starts FileDownloader tasks
 * for installers. loadWvUrl changes the passed WebView in place, and downApk returns a running
 * task whose progress goes only to the given listener.
 */
package io.dcloud.H5A9C1555.code.webview.interact;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * 互动红包网页的Model：WebView设置、加载网页，FileDownloader下载安装包
 */
public class WebViewModel implements WebViewContract.Model {

    @Override
    public void loadWvUrl(WebView webView, String url, WebViewClient client) {
        // JavaScript and DOM storage are on for script-driven pages; wide viewport with overview
        // mode fits the page to the view width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The client is installed before loadUrl so its callbacks also cover this first load.
        webView.setWebViewClient(client);
        webView.loadUrl(url);
    }

    @Override
    public BaseDownloadTask downApk(String url, String path, FileDownloadListener listener) {
        //path为完整的文件路径；返回时任务已开始
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(path)
                .setListener(listener);
        task.start();
        return task;
    }
}
