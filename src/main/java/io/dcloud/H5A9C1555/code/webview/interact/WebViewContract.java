/*
 * Declares the MVP contract for the interactive web page: the View hosts the WebView and the
 * download UI, the Model loads pages and downloads an installer, and the Presenter sits between
 * them. Download results reach the Model's caller only through the FileDownloadListener, and the
 * View offers setUpdateProgress, setInstallApk and updateReconnect for the running, finished and
 * failed states.
 */
package io.dcloud.H5A9C1555.code.webview.interact;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseModel;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BasePresenter;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseView;

/**
 * 互动红包网页：Model加载网页、下载安装包，View为WebViewActivity，Presenter为WebViewPresenter
 */
public interface WebViewContract {

    interface Model extends BaseModel {
        //设置WebView并用client打开url
        void loadWvUrl(WebView webView, String url, WebViewClient client);

        //下载安装包到path，返回已开始的下载任务，进度和结果回调给listener
        BaseDownloadTask downApk(String url, String path, FileDownloadListener listener);
    }

    /**
     * Every method here is a UI reaction and none receives a download task, so download state has
     * to be tracked outside the View and pushed in.
     */
    interface View extends BaseView {
        //网页加载完成后设置下载监听（网页里的安装包链接）
        void setDownloadListener();

        //网址包含关键字：领取互动红包
        void requestInteractive();

        //非http链接交给其他应用打开
        void startNewTask(String url);

        //下载中
        void setUploadingApk();

        //下载完成，可安装
        void setInstallApk();

        //下载出错，可重试
        void updateReconnect(String url, String appName, boolean isForceUpdate);

        //下载进度 0-100
        void setUpdateProgress(int progress);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void loadUrl(WebView webView, String url);

        //点击下载/暂停/安装/重试：按当前下载状态处理
        public abstract void downLoadStatus(Context context, String appName, String url);
    }
}
