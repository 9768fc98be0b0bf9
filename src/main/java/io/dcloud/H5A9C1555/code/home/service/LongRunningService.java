/*
 * Counts time since the service started and opens a popup at the intervals listed in the static
 * timeLists. Each start command runs a short thread that adds one to elapsedSeconds and compares
 * it with the first entry of timeLists. It then sets an exact alarm one second ahead that
 * broadcasts to ActiveReceiver. When the counter equals that entry, the counter resets and the
 * entry is dropped. Unless SPUtils reports an ad showing, requestPopupWindow then asks the server
 * and may open LucencyActivity. An empty list stops the service, and onDestroy clears the static
 * list and intent.
 */
package io.dcloud.H5A9C1555.code.home.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;

import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publish.lucency.LucencyActivity;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class LongRunningService extends Service {

    /**
     * Counts start commands, one per alarm cycle, and is logged as seconds; it resets to 0 each
     * time a popup interval is reached.
     */
    private int elapsedSeconds = 0;
    /**
     * The intent built by startActionTimer, kept so the worker thread can stop the service with
     * it.
     */
    private static Intent timeIntent = null;
    /**
     * Popup intervals as strings of whole seconds, each measured from the previous popup and
     * consumed from the front. The list is static, so it outlives service instances until
     * onDestroy sets it to null.
     */
    public static List<String> timeLists = new ArrayList<>();
    private ActiveReceiver activeReceiver;

    public static final String CHANNEL_ID_STRING = "duoduo";

    private static final String UPLOAD_FILE = "io.dcloud.H5A9C1555.action.UPLOAD_FILE";

    public static void setTimeList(List<String> lists) {
        timeLists = lists;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNotificationManager = (NotificationManager) MyApplication.getInstances().getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8.0 on, a service started with startForegroundService must call
        // startForeground, which needs a notification on a channel, so the channel is created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id of the channel
            String id = CHANNEL_ID_STRING;
            // The user-visible name of the channel.
            CharSequence name = "点多多";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(),
                    CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }
    }

    /**
     * 启动计时服务
     */
    public static void startActionTimer(Context context) {
        timeIntent = new Intent(context, LongRunningService.class);
        timeIntent.setAction(UPLOAD_FILE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(timeIntent);
        } else {
            context.startService(timeIntent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs once per start command, so the count only matches seconds when one
                // start arrives per second.
                elapsedSeconds += 1;
                XLog.i("LongRunningService == 已打开APP " + elapsedSeconds + "秒");
                //根据返回时间多久，判断是否请求显示帧
                if (timeLists != null) {
                    if (timeLists.size() != 0) {
                        // Entries containing "." or "-" end this run without being removed, so the
                        // list does not move past such an entry.
                        if (timeLists.get(0).contains(".")|| timeLists.get(0).contains("-")){//如果包含小数点，为错误时间数据。
                            return;
                        }
                        // Example: with ["30", "45"], the 30th run matches, resets the counter and
                        // drops "30". Forty-five runs later "45" matches the same way, and the run
                        // after that finds an empty list and stops the service.
                        int times = Integer.parseInt(timeLists.get(0));
                        if (times == elapsedSeconds) {
                            elapsedSeconds = 0;
                            timeLists.remove(0);//移除第一条，显示后这一条不再用
                            // 请求接口，显示帧
                            if (SPUtils.getInstance().getIsShowAd() == 0) {
                                requestPopupWindow();
                            } else {
                                XLog.e("播放视频中，不可请求视频弹框");
                            }
                        }
                    } else {//移除所有后，timeLists的长度为0，就停止service
                        if (timeIntent != null) {
                            stopService(timeIntent);
                        }
                    }
                }
            }
        }).start();

        // The alarm fires one second from now on the elapsed-realtime clock, which keeps counting
        // while the device sleeps; the WAKEUP type wakes the device for it.
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int oneSecond = 1000;
        long triggerAtTime = SystemClock.elapsedRealtime() + oneSecond;
        if (activeReceiver == null) {
            activeReceiver = new ActiveReceiver();
        }
        Intent i = new Intent(this, ActiveReceiver.class);
        //广播的意思
        PendingIntent pi = PendingIntent.getBroadcast(
                this, 0, i, 0);
        // The same request code and intent yield the same PendingIntent each time, so each new
        // alarm replaces the last one. From KITKAT on, setExact is used because set may be
        // deferred.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            manager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,//相对时间，每当手机开机,SystemClock.elapsedRealtime()就会从0开始计时
                    triggerAtTime,//触发的时间点
                    pi); //当时间到了就使用PendingIntent
        } else {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,//相对时间
                    triggerAtTime, pi);
        }

        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * POST
     * 请求弹框接口
     */
    private void requestPopupWindow() {
        RequestParam param = new RequestParam();
        param.putInt("app_type", 1);
        // Posts app_type 1. A parsed response with code 0 opens LucencyActivity with the bean as a
        // Serializable extra; error and failure responses are ignored.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/ad/popup/", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String s) {
                XLog.i(s);
                PopupBean popupBean = GsonUtils.gsonFrom(s, PopupBean.class);
                if (popupBean == null) {
                    return;
                }
                if (popupBean.getCode() == 0) {
                    //显示弹框
                    Intent intent = new Intent(getBaseContext(), LucencyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("popupBean", popupBean);
                    intent.putExtras(bundle);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                }
            }

            @Override
            public void onError(Response response, String s) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空timeLists
        timeLists = null;
        // Once timeLists is null, any thread still running from an alarm skips every check.
        timeIntent = null;
        //广播接收者只new过，没有注册（闹钟按类名发广播），不能注销
        if (activeReceiver != null) {
            activeReceiver = null;
        }
    }
}
