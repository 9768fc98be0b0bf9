/*
 * Loads pages into a WebView and runs a small APK download-and-install state machine. loadUrl
 * gives the model a WebViewClient whose callbacks share the loadingFinished and redirect flags to
 * skip finishes that belong to redirects. Once a page fully finishes, its URL is checked against
 * keywords from SPUtils, and a match calls mView.requestInteractive; a non-http URL goes to
 * mView.startNewTask. downLoadStatus is the download entry point: it stores appName and url, syncs
 * downloadStatus with the file on disk, then pauses, installs or starts a download. Listener
 * callbacks then move downloadStatus and update the view and the notification.
 */
package io.dcloud.H5A9C1555.code.webview.interact;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.update.NotificationUtils;
import io.dcloud.H5A9C1555.code.update.PermissionUtils;
import io.dcloud.H5A9C1555.code.update.UpdateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class WebViewPresenter extends WebViewContract.Presenter {

    /**
     * Both storage permissions must be granted before a download starts; otherwise only a toast is
     * shown.
     */
    private static final String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * loadingFinished and redirect are shared by the client callbacks below to tell a real page
     * finish from one inside a redirect chain.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    /**
     * 保存的路径
     */
    private String saveApkPath;
    /**
     * 下载状态：6 开始下载，7 下载中，8 开始安装，9 错误，10 暂停
     */
    private int downloadStatus = 6;

    private BaseDownloadTask downloadTask;

    private FileDownloadListener listener;
    /**
     * 是否改地址是强制更新的
     */
    private boolean isForceUpdate = false;

    private String appName;
    private String url;

    @Override
    public void loadUrl(WebView webView, String url) {
        mModel.loadWvUrl(webView, url, new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingFinished = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL override that arrives while the previous load is still unfinished is
                // treated as a redirect, so the next onPageFinished is ignored.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
                // Loading the URL in this same WebView and returning true keeps navigation inside
                // it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A set redirect flag makes this finish be skipped and the flag cleared, so one
                // finish is skipped each time the flag is set.
                if (!redirect) {
                    mView.setDownloadListener();
                    loadingFinished = true;
                    // Only a page at progress 100 is inspected for keywords or scheme.
                    if (view.getProgress() == 100) {
                        try {
                            Uri uri = Uri.parse(url);
                            // A URL without a scheme makes getScheme() return null; the exception
                            // is caught below and nothing happens. "https" also passes this check.
                            if (uri.getScheme().contains("http")) {
                                String kWords = SPUtils.getInstance().getActiveKWords();
                                if (kWords == null || StringUtils.isEmpty(kWords)) {
                                    return;
                                }
                                // "[***]" is a regex character class, so each single '*' splits:
                                // "a***b" gives a, "", "", b before the Utils helper processes the
                                // array.
                                if (kWords.contains("***")) {
                                    String[] result = Utils.removeArrayEmptyTextBackNewArray(kWords.split("[***]"));
                                    // There is no break, so a URL matching two keywords calls
                                    // requestInteractive twice.
                                    for (int i = 0; i < result.length; i++) {
                                        String keyWord = result[i];
                                        XLog.i("关键字为：" + keyWord);
                                        if (url.contains(keyWord)) {
                                            XLog.i("包含关键字：" + keyWord);
                                            // Setting redirect makes the next onPageFinished be
                                            // skipped as well.
                                            redirect = true;
                                            mView.requestInteractive();
                                        }
                                    }
                                } else {
                                    if (url.contains(kWords)) {
                                        XLog.i("包含关键字：" + kWords);
                                        redirect = true;
                                        mView.requestInteractive();
                                    }
                                }
                            } else {
                                //非 http 链接，启动新任务处理
                                mView.startNewTask(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    redirect = false;
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    @Override
    public void downLoadStatus(Context context, String appName, String url) {
        this.appName = appName;
        this.url = url;
        // createFilePath runs first, so the switch sees a status taken from disk; an existing APK
        // turns even status 9 into 8.
        createFilePath();
        switch (downloadStatus) {
            case 6:
            case 7:
                // A tap while a task exists pauses it. The paused callback sets 10, and the next
                // tap downloads again through case 10.
                if (downloadTask != null) {//下载的情况下，暂停
                    downloadTask.pause();
                } else {//点击下载
                    checkPermissionAndDownApk((Activity) context, url);
                }
                break;
            case 8:
                //文件已存在则直接安装，否则重新下载
                if (new File(saveApkPath).exists()) {
                    UpdateUtils.installNormal((Activity) context, saveApkPath, "io.dcloud.H5A9C1555");
                } else {
                    checkPermissionAndDownApk((Activity) context, url);
                }
                break;
            case 9:
            case 10:
                checkPermissionAndDownApk((Activity) context, url);
                break;
        }
    }

    private void createFilePath() {
        // With an empty appName, saveApkPath keeps its previous value, while the status resets to
        // 6.
        if (StringUtils.isEmpty(appName)) {
            changeUploadStatus(6);
        } else {
            saveApkPath = UpdateUtils.getLocalApkDownSavePath(appName);
            // An existing file takes priority over any task. With no file and a task present, the
            // status is kept, for example 7 or 10.
            if (new File(saveApkPath).exists()) {
                changeUploadStatus(8);
            } else if (downloadTask == null) {
                changeUploadStatus(6);
            }
        }
    }

    private void changeUploadStatus(int type) {
        // The field is updated before the view is told, so view callbacks that call back in see
        // the new status.
        downloadStatus = type;
        switch (type) {
            case 6:
                XLog.i("开始下载");
                break;
            case 7:
                XLog.i("下载中……");
                mView.setUploadingApk();
                break;
            case 8:
                XLog.i("开始安装");
                mView.setInstallApk();
                break;
            case 9:
                XLog.i("错误，点击继续");
                // The view receives the same url, appName and force flag so it can offer a retry
                // of the same download.
                mView.updateReconnect(url, appName, isForceUpdate);
                break;
            case 10:
                XLog.i("暂停下载");
                break;

        }
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermissionAndDownApk(Activity context, String updateUrl) {
        if (context == null) {
            return;
        }
        PermissionUtils.init(context);
        if (PermissionUtils.isGranted(mPermission)) {
            // The notification is posted at 0 before the task is created.
            setNotification(context, 0);

            // The returned task is kept so a later downLoadStatus call can pause it.
            downloadTask = mModel.downApk(updateUrl, saveApkPath, getListener(context));
        } else {
            Toast.makeText(context, "请先申请读写权限", Toast.LENGTH_SHORT).show();
        }
    }

    private FileDownloadListener getListener(Activity activity) {
        // The listener is created once and reused. It keeps the Activity from its first call for
        // notifications and install, even if later calls pass another one.
        if (listener == null) {
            listener = new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    changeUploadStatus(7);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    float total = task.getSmallFileTotalBytes();
                    // This uses the task's small-file counters, not the callback arguments. For
                    // example, 512 of 2048 bytes gives 512 / 2048f * 100 = 25.
                    int progress = (int) (task.getSmallFileSoFarBytes() / total * 100);
                    mView.setUpdateProgress(progress);
                    setNotification(activity, progress);

                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    setNotification(activity, 100);
                    // Only forced updates push a final 100 to the view; the notification is
                    // cleared in either case.
                    if (isForceUpdate) {
                        mView.setUpdateProgress(100);
                    }
                    // Status 8 is set before installing, so a later downLoadStatus call installs
                    // the existing file instead of downloading again.
                    changeUploadStatus(8);
                    UpdateUtils.installNormal(activity, saveApkPath, "io.dcloud.H5A9C1555");
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    changeUploadStatus(10);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    setNotification(activity, -1);
                    changeUploadStatus(9);

                    Log.e("UpdateFragment", String.valueOf(e.getLocalizedMessage()));
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    // warn is handled like error (status 9 and a retry prompt), but the
                    // notification is not cleared here.
                    changeUploadStatus(9);
                }
            };
        }
        return listener;
    }

    protected void setNotification(Activity activity, int progress) {
        if (activity == null) {
            return;
        }

        // The PendingIntent wraps an empty Intent with request code 0. FLAG_UPDATE_CURRENT makes
        // repeated calls reuse the same PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.remote_notification_view);
        remoteViews.setTextViewText(R.id.tvTitle, "点多多");
        remoteViews.setProgressBar(R.id.pb, 100, progress, false);
        NotificationUtils notify = new NotificationUtils(activity);
        NotificationManager manager = notify.getManager();
        Notification notification = notify.setContentIntent(pending)
                .setContent(remoteViews)
                .setFlags(Notification.FLAG_AUTO_CANCEL)
                .setOnlyAlertOnce(true)
                .getNotification("来了一条消息", "下载apk", R.drawable.logo_dian);

        // 100 (completed) and -1 (error) remove the notification. Any other value reposts id 1: 25
        // shows the bar at 25 of 100, without re-alerting because of setOnlyAlertOnce.
        if (progress == 100 || progress == -1) {
            notify.clearNotification();
        } else {
            manager.notify(1, notification);
        }
    }
}
