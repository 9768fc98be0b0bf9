/*
 * A countdown view that, when its count reaches zero, posts a time_stop_video MessageEvents on the
 * default EventBus.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.util.AttributeSet;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页视频红包倒计时：数到0时发出 time_stop_video，首页随即开放视频红包
 */
public class SnapUpTimer extends SnapUpTimerView {
    public SnapUpTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinish() {
        // Runs on the main thread, from the parent's tick, once for each countdown that finishes.
        EventBus.getDefault().post(new MessageEvents("time_stop_video", "time_stop_video"));
    }
}
