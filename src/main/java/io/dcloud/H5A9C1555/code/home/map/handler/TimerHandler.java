/*
 * Drives a once-per-second tick loop on a Handler and calls the presenter's popup request when the
 * elapsed-seconds counter reaches the number at the head of timeList. Each handled message with
 * what 4 schedules the next one, so counting starts only when such a message arrives and stops
 * when the list is null or empty. timeList is shared with whoever passed it in, and matched
 * entries are removed from it.
 */
package io.dcloud.H5A9C1555.code.home.map.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import io.dcloud.H5A9C1555.code.home.home.see.SeePresenter;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TimerHandler extends Handler {
    /**
     * A weak reference lets the activity be collected while messages are still queued; ticks are
     * dropped once it is gone or finishing.
     */
    private WeakReference<Activity> mActivity;
    private final SeePresenter mPresenter;
    private final List<String> timeList;
    private int timeCode = 0;

    public TimerHandler(Activity activity,
                        List<String> time, SeePresenter presenter) {
        mActivity = new WeakReference<Activity>(activity);
        this.timeList = time;
        this.mPresenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = mActivity != null ? mActivity.get() : null;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == 4) {
            XLog.i("已运行 " + timeCode + "秒");
            // Returning here without posting another message ends the loop.
            if (timeList == null) {
                return;
            }

            if (timeList.size() == 0) {
                removeMessages(4);
                removeCallbacksAndMessages(null);
                return;
            }
            String time = timeList.get(0);
            // Example: with timeList ["3","5"], a popup is requested at tick 3, and the counter
            // resets to 0 and is bumped to 1, so the next request comes 5 ticks later.
            if (!time.contains(".") && !time.contains("-") &&
                    Integer.parseInt(time) == timeCode) {
                timeCode = 0;
                timeList.remove(0);
                //视频播放时暂停接口请求
                if (SPUtils.getInstance().getIsShowAd() == 0) {
                    //等于0表示可以请求
                    mPresenter.requestPopupWindow();
                } else {
                    XLog.e("播放视频中，暂停请求");
                }
            }
            // Posting before the increment means the next message sees the counter one higher.
            sendMessageDelayed(obtainMessage(4), 1000);
            timeCode++;
        }
    }
}
