/*
 * Receives WebView download requests and starts the presenter's APK download flow. It takes the
 * last "/" segment of the URL as the file name, sets up FileDownloader with the stored Context,
 * and passes name and URL to WebViewPresenter.downLoadStatus.
 */
package io.dcloud.H5A9C1555.code.webview.interact.listener;

import android.content.Context;
import android.webkit.DownloadListener;

import com.liulishuo.filedownloader.FileDownloader;

import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.webview.interact.WebViewPresenter;

public class WvDownLoadListener implements DownloadListener {

    private final Context mContext;
    private final WebViewPresenter mPresenter;

    public WvDownLoadListener(Context context, WebViewPresenter presenter) {
        this.mContext = context;
        this.mPresenter = presenter;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        XLog.i("WevViewDownLoadListener url: " + url);
        XLog.i("WevViewDownLoadListener userAgent: " + userAgent);
        XLog.i("WevViewDownLoadListener contentDisposition: " + contentDisposition);
        XLog.i("WevViewDownLoadListener mimetype: " + mimetype);
        XLog.i("WevViewDownLoadListener userAgent: " + contentLength);

        // A null url throws inside the try and is only printed, so no download starts.
        try {
            String fileName = "";
            String[] split = url.split("/");
            if (split.length > 0) {
                fileName = split[split.length - 1];
                XLog.i(fileName);
            }
            beginDownloadApk(url, fileName, contentLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void beginDownloadApk(String url, String appName, long contentLength) {
        // Setup runs on every download request, before the presenter can create a task.
        FileDownloader.setup(mContext);
        XLog.i("beginDownloadApk: 开始下载");
        mPresenter.downLoadStatus(mContext, appName, url);
    }
}
