/*
 * Drives a countdown on a ProgressBar, one tick per second, once a message with what 3 is sent to
 * it. Each tick sets the bar to the current count and queues the next tick a second later. When
 * the count reaches time, the handler calls the registered ImgHandlerInterFace and drops all
 * pending messages. The activity is held weakly, and ticks are ignored once it is gone or
 * finishing.
 */
package io.dcloud.H5A9C1555.code.home.home.see.handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class ImgHandler extends Handler {
    private WeakReference<Activity> mActivity;
    private final ProgressBar progressBar;
    private ImgHandlerInterFace imgHandlerInterFace;
    /**
     * Number of ticks before the stop callback fires; timeCode counts from 1 up to this value and
     * then resets to 1.
     */
    private int time;
    private int timeCode = 1;

    public ImgHandler(Activity activity, ProgressBar progressBar, int time) {
        mActivity = new WeakReference<>(activity);
        this.progressBar = progressBar;
        this.time = time;
    }

    @Override
    public void handleMessage(Message msg) {

        Activity activity = mActivity != null ? mActivity.get() : null;
        if (activity != null && !activity.isFinishing()) {
            if (msg.what == 3) {
                progressBar.setProgress(timeCode);
                // The next tick is queued before the end check, and on the last tick the remove
                // calls below cancel it again. For example, with time 3 the ticks set the bar to
                // 1, 2 and 3, and the third one calls ImgHandlerStop.
                sendMessageDelayed(obtainMessage(3), 1000);
                if (timeCode >= time) {
                    imgHandlerInterFace.ImgHandlerStop();
                    XLog.i("TimerHanlder停止");
                    removeMessages(3);
                    removeCallbacksAndMessages(null);
                    // Reset so a later what-3 message starts a fresh countdown from 1.
                    timeCode = 1;
                } else {
                    XLog.i("视频红包倒计时: " + timeCode);
                    timeCode += 1;
                }
            }
        }
    }


    public interface ImgHandlerInterFace {
        void ImgHandlerStop();

    }

    /**
     * Must be set before the countdown reaches time, because the last tick calls this listener
     * directly.
     */
    public void setImgHandlerFace(ImgHandlerInterFace imgHandlerInterFace) {
        this.imgHandlerInterFace = imgHandlerInterFace;
    }

}
