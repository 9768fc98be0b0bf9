/*
 * Builds download-progress notifications on a low-importance "download" channel. getManager
 * fetches the NotificationManager lazily and, from Android 8.0, registers the channel on its first
 * call. getNotification calls getManager first, so the channel exists before the notification is
 * built. Callers chain the setters, call getNotification and post the result themselves. The
 * result carries the stored click intent, custom view, alert-once setting and extra flags, and
 * clearNotification cancels id 1.
 */
package io.dcloud.H5A9C1555.code.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * 下载进度通知：链式设置点击意图、自定义布局、flags后getNotification，由调用者notify(1, …)；
 * 下载结束或出错时clearNotification
 */
public class NotificationUtils extends ContextWrapper {
    private static final String CHANNEL_ID = "download";
    private static final String CHANNEL_NAME = "下载通知";
    //调用者发通知用的id
    private static final int NOTIFY_ID = 1;

    /**
     * Null until the first getManager call, which also creates the channel.
     */
    private NotificationManager mManager;
    private PendingIntent contentIntent;
    private RemoteViews contentView;
    private int flags;
    private boolean onlyAlertOnce;

    public NotificationUtils(Context context) {
        super(context);
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android 8.0, and notifications posted there need one; on
            // older versions the channel id given to the builder has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //进度通知不要声音
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                mManager.createNotificationChannel(channel);
            }
        }
        return mManager;
    }

    public NotificationUtils setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationUtils setContent(RemoteViews views) {
        this.contentView = views;
        return this;
    }

    public NotificationUtils setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationUtils setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    public Notification getNotification(String title, String content, int icon) {
        getManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setOnlyAlertOnce(onlyAlertOnce);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (contentView != null) {
            builder.setContent(contentView);
        }
        Notification notification = builder.build();
        // The stored flags are OR-ed onto those the builder set, so a value such as
        // FLAG_ONGOING_EVENT is added and 0 changes nothing.
        notification.flags |= flags;
        return notification;
    }

    public void clearNotification() {
        // Cancels only id 1, the id callers are expected to post with; a notification under any
        // other id stays.
        getManager().cancel(NOTIFY_ID);
    }
}
