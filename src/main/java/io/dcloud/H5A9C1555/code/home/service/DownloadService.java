/*
 * Downloads an APK in the background, shows its progress in an ongoing notification, then opens
 * the system installer. Each start command reads the "url" and "apkName" extras, gives the
 * download a new notification id, and runs loadAPKFile on its own thread. That thread streams the
 * response body into the app's external "apk" directory. It passes progress, success or failure to
 * the handler as messages that carry a Holder. The handler runs on the thread that built the
 * service, so notification updates, toasts, the EventBus post and installApk all happen there
 * rather than on the download thread.
 */
package io.dcloud.H5A9C1555.code.home.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {

    private NotificationManager notificationMrg;
    private String url;
    private String apkName;
    /**
     * onStartCommand pre-increments this counter, so the first download uses notification id 1 and
     * each later download gets a new id.
     */
    int flag;//notification的id,不能设为0.
    /**
     * The Holder that sendMsg built most recently, overwritten on each message; the handler reads
     * its own Holder from msg.obj instead.
     */
    private Holder holder;


    private CustomDialog customDialog;

    public DownloadService() {
        this.flag = 0;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        notificationMrg = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can deliver a null intent when it restarts a sticky service; there is nothing
        // to download, so the service only stays started.
        if (intent == null) {
            return START_STICKY;
        }
        url = intent.getStringExtra("url");
        apkName = intent.getStringExtra("apkName");
        // These are copied into finals so the thread uses this command's values even if a later
        // command overwrites url and apkName.
        final String apkUrl = url;
        final String name = apkName;
        final int id = ++flag;

        /*启动下载线程*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAPKFile(apkUrl, name, id);
            }
        }).start();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //加载apk
    public void loadAPKFile(String apkUrl, int flag) {
        // This overload uses the apkName field, so the name comes from the latest start command.
        loadAPKFile(apkUrl, apkName, flag);
    }

    private void loadAPKFile(String apkUrl, String apkName, int flag) {

        /*设置下拉菜单事件监听*/
        Intent intent = new Intent(getApplicationContext(), this.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE);

        /*创建通知布局*/
        int icon = R.drawable.new_logo;
        String tickerText = apkName;
        long when = System.currentTimeMillis();
        Notification notify = new Notification(icon, tickerText, when);
        // The ongoing flag stops the user from swiping the notification away while the download
        // runs.
        notify.flags |= Notification.FLAG_ONGOING_EVENT;
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_version);
        views.setTextViewText(R.id.n_title, "下载:" + apkName);
        views.setTextViewText(R.id.n_text, "当前进度：0%");
        views.setProgressBar(R.id.n_progress, 100, 0, false);
        notify.contentView = views;
        notify.contentIntent = pendingIntent;

        /*通过url加载apk*/
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(apkUrl);
        HttpResponse response = null;
        HttpEntity entity = null;
        double length = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buffer = new byte[4096];// 每次读取4kb数据
        int len = 0;
        float count = 0;
        Uri uri = null;
        // The fraction of the file at which the next progress update is sent; it rises by 0.01
        // after each update.
        double startNum = 0.0f;
        try {
            response = client.execute(get);
            entity = response.getEntity();
            length = entity.getContentLength();
            is = entity.getContent();
            File file = null;
            if (is != null) {
                File dir = getExternalFilesDir("apk");
                file = new File(dir, apkName);
                String dirPath = dir.getCanonicalPath();
                if (!dirPath.endsWith(File.separator)) {
                    dirPath += File.separator;
                }
                // The canonical path must lie inside the apk directory. A name like ../x resolves
                // outside it, and the IOException then ends in the failure message.
                if (!file.getCanonicalPath().startsWith(dirPath)) {
                    throw new IOException("Invalid file name: " + apkName);
                }
            }
            fos = new FileOutputStream(file);

            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                count += len;
                // For a 1,000,000-byte file, the first 4096-byte read gives 0.004 ≥ 0, which sends
                // 0% and raises startNum to 0.01. The third read reaches 12288 bytes (0.012) and
                // sends 1%. This keeps the handler to roughly one message per percent.
                if ((count / length) >= startNum) {
                    startNum += 0.01;
                    int progress = (int) (100 * count / length);
                    sendMsg(1, progress, apkUrl, notify, flag, uri);
                }
            }
            // Success carries the file Uri and notification id 0; the handler does not read the id
            // in this case.
            uri = Uri.fromFile(file);
            sendMsg(2, 0, apkUrl, notify, 0, uri);

            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Any exception, whether from the request, the path check or the stream, becomes
            // message -1. That message cancels this download's notification and shows a failure
            // toast.
            sendMsg(-1, 0, apkUrl, notify, flag, null);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
            // Shutting down the connection manager releases the client's connections whether the
            // download succeeded or failed.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Updates the text and bar in the notification's own RemoteViews and reposts it under the same
     * id, which replaces the shown notification instead of adding a new one.
     */
    private Notification displayNotificationMessage(Notification notify, int progressCount, int flag, String url) {
        /*更改进度条视图*/
        RemoteViews views = notify.contentView;
        views.setTextViewText(R.id.n_text, "当前进度：" + progressCount + "% ");
        views.setProgressBar(R.id.n_progress, 100, progressCount, false);

        notify.contentView = views;
        notificationMrg.notify(flag, notify);
        return notify;
    }

    /**
     * Wraps the arguments in a new Holder and queues it on the handler, which moves notification
     * and UI work off the download thread.
     */
    private void sendMsg(int what, int count, String url, Notification notify, int flag, Uri uri) {
        Message msg = new Message();
        msg.what = what;
        holder = new Holder();
        holder.flag = flag;
        holder.count = count;
        holder.url = url;
        holder.notify = notify;
        holder.uri = uri;
        msg.obj = holder;
        handler.sendMessage(msg);
    }

    /**
     * Payload for one message: progress percent, url, notification, notification id, and the
     * finished file's Uri (null until success).
     */
    public class Holder {
        int count;
        String url;
        Notification notify;
        int flag;

        Uri uri;
    }

    /*使用handler进行发送消息（使用此方式可以实时修改下载进度）*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Holder holder = (Holder) msg.obj;
            if (!Thread.currentThread().isInterrupted()) {//中断时不处理
                // what -1 means failure, 1 means progress and 2 means success. At 99% or more the
                // progress notification is cancelled instead of updated, so it is already gone
                // when success arrives.
                switch (msg.what) {
                    case -1:
                        notificationMrg.cancel(holder.flag);
                        Toast.makeText(getApplication(), "下载失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        if (holder.count >= 99) {
                            notificationMrg.cancel(holder.flag);
                        } else {
                            displayNotificationMessage(holder.notify, holder.count, holder.flag, holder.url);
                        }
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "下载成功", Toast.LENGTH_SHORT).show();
                        // Subscribers get the "apk_" event with the file Uri before the installer
                        // opens.
                        EventBus.getDefault().post(new MessageEvents("apk_", holder.uri));
                        installApk(holder.uri);
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 安装更新
     */
    public void installApk(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is required because the activity is started from a Service context, which has
        // no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
