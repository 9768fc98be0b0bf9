/*
 * Runs a one-minute on-screen countdown for views handed in through a bound binder. rainTime
 * stores the countdown and done TextViews, shows the countdown, and schedules countdownRunnable
 * one second later on the handler. The runnable then reschedules itself every second. When the
 * count reaches zero, it posts the "visible-rain" event and swaps the countdown view for the done
 * view. Unbinding destroys the service and removes pending callbacks, so the countdown stops
 * without posting.
 */
package io.dcloud.H5A9C1555.code.home.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;

import org.greenrobot.eventbus.EventBus;

public class RainTimeService extends Service {
    /**
     * Seconds left; this starts at 60 for each service instance and nothing here resets it.
     */
    private Long timeNow = 60L;
    private TextView countdownView, rainDoneView;
    private String strtime;
    Handler handler = new Handler();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //页面解绑后停止倒计时，不去结束下一场红包雨
        handler.removeCallbacks(countdownRunnable);
    }

    public class MyBinder extends Binder {
        public void rainTime(Activity activity, TextView countdownTv, TextView rainDoneTv) {
            countdownView = countdownTv;
            rainDoneView = rainDoneTv;

            countdownView.setVisibility(View.VISIBLE);
            rainDoneView.setVisibility(View.GONE);
            setRainTime(activity, countdownView);
        }
    }

    private void setRainTime(Activity mContext, TextView mCountdown) {
        // The first tick runs one second after rainTime is called.
        handler.postDelayed(countdownRunnable, 1000);
    }

    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before formatting, so the display counts from 59 down to 1
            // and zero takes the finished branch.
            timeNow--;
            String timeString = formatLongToTimeStr(timeNow);
            if (timeNow > 0) {//倒计时
                rainDoneView.setVisibility(View.GONE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(timeString);
                handler.postDelayed(this, 1000);
            } else {//倒计时结束
                handler.removeCallbacks(countdownRunnable);
                EventBus.getDefault().post(new MessageEvents("visible-rain", "rain_gone"));
                countdownView.setVisibility(View.GONE);
                rainDoneView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Splits seconds into hours, minutes and seconds, zero-pads values under 10, and joins them
     * with full-width colons. For 125, minute becomes 2 and second 5, giving "00：02：05". Hours
     * always get a leading 0, so hour 0 shows as "00".
     */
    public String formatLongToTimeStr(Long seconds) {
        int hour = 0;
        int minute = 0;
        int second = seconds.intValue();
        if (second > 60) {//大于60秒
            minute = second / 60;
            second %= 60;
        }
        if (minute > 60) {//大于60分钟
            hour = minute / 60;
            minute %= 60;
        }
        if (minute < 10) {//如果分钟小于10
            if (second < 10) {
                strtime = "0" + hour + "：0" + minute + "：0" + second;
            } else {
                strtime = "0" + hour + "：0" + minute + "：" + second;
            }
        } else {
            if (second < 10) {
                strtime = "0" + hour + "：" + minute + "：0" + second;
            } else {
                strtime = "0" + hour + "：" + minute + "：" + second;
            }
        }
        return strtime;
    }
}
