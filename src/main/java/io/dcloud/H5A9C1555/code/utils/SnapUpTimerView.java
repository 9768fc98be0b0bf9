/*
 * A hours:minutes:seconds countdown driven by a main-thread Handler. setTime stores whole seconds
 * and redraws, and start fixes an end moment on the elapsed-realtime clock. Each tick recomputes
 * the remaining seconds from that moment, redraws, and reschedules itself at the next whole-second
 * boundary. At zero it calls onFinish.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import io.dcloud.H5A9C1555.R;

/**
 * 倒计时控件，显示"时:分:秒"：setTime设置剩余时间，start开始每秒减一，到0停在00:00:00；stop停止。
 * 按结束时刻计算剩余时间，控件离开窗口时暂停刷新，回到窗口时接着显示正确的剩余时间。
 */
public class SnapUpTimerView extends LinearLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinearLayout llTime;
    private final TextView tvHour;
    private final TextView tvMinute;
    private final TextView tvSecond;
    // 剩余秒数
    private long mLeftSeconds = 0;
    // 倒计时结束的时刻(SystemClock.elapsedRealtime)
    private long mEndAt = 0;
    // 是否在倒计时
    private boolean mRunning = false;

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            long leftMillis = mEndAt - SystemClock.elapsedRealtime();
            // Rounds up: 2300 ms left gives (2300 + 999) / 1000 = 3, so the display changes to 2
            // only when exactly 2000 ms remain.
            mLeftSeconds = leftMillis <= 0 ? 0 : (leftMillis + 999) / 1000;
            showTime();
            if (mLeftSeconds > 0) {
                // 下一次在整秒处刷新
                long delay = leftMillis % 1000;
                mHandler.postDelayed(this, delay == 0 ? 1000 : delay);
            } else {
                mRunning = false;
                onFinish();
            }
        }
    };

    public SnapUpTimerView(Context context) {
        this(context, null);
    }

    public SnapUpTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.snap_up_timer_view, this, true);
        llTime = findViewById(R.id.ll_snap_up_time);
        tvHour = findViewById(R.id.tv_snap_up_hour);
        tvMinute = findViewById(R.id.tv_snap_up_minute);
        tvSecond = findViewById(R.id.tv_snap_up_second);
        showTime();
    }

    /**
     * 设置剩余时间（分、秒超过60也可以，会一起折算）；负数按0算
     */
    public void setTime(long hour, long minute, long second) {
        // Cancels a running countdown first, so a pending tick cannot overwrite the new value.
        stop();
        // Example: 0 h, 90 min and 5 s give 5405 s, shown as 01:30:05.
        long total = hour * 3600 + minute * 60 + second;
        mLeftSeconds = Math.max(total, 0);
        showTime();
    }

    // 开始倒计时
    public void start() {
        mHandler.removeCallbacks(mTickRunnable);
        if (mLeftSeconds > 0) {
            mRunning = true;
            // elapsedRealtime keeps counting in deep sleep, so time spent off screen is still
            // subtracted.
            mEndAt = SystemClock.elapsedRealtime() + mLeftSeconds * 1000;
            // The first redraw comes after one second. With 0 seconds left nothing is scheduled
            // and onFinish is not called.
            mHandler.postDelayed(mTickRunnable, 1000);
        }
    }

    // 停止倒计时，停在当前显示的时间
    public void stop() {
        mRunning = false;
        // mLeftSeconds keeps the last computed value, so a later start resumes from what is shown.
        mHandler.removeCallbacks(mTickRunnable);
    }

    // 倒计时数到0时调用
    protected void onFinish() {
    }

    // 装时分秒的布局
    public LinearLayout getLlTimeId() {
        return llTime;
    }

    private void showTime() {
        // Hours are not capped: 360000 s prints as 100:00:00, because %02d only pads to at least
        // two digits.
        long hour = mLeftSeconds / 3600;
        long minute = mLeftSeconds % 3600 / 60;
        long second = mLeftSeconds % 60;
        tvHour.setText(String.format(Locale.CHINA, "%02d", hour));
        tvMinute.setText(String.format(Locale.CHINA, "%02d", minute));
        tvSecond.setText(String.format(Locale.CHINA, "%02d", second));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ticks immediately to catch up on the time that passed while the view was detached.
        if (mRunning) {
            mHandler.removeCallbacks(mTickRunnable);
            mHandler.post(mTickRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 只停刷新，不改结束时刻
        mHandler.removeCallbacks(mTickRunnable);
    }
}
