/*
 * Callback receiving the confirmed time and the clicked confirm view.
 */
package io.dcloud.H5A9C1555.code.view.time.pickerview.listener;

import android.view.View;

/**
 * 点"确定"后回调选中的时间。
 */
public interface OnTimeSelectListener {
    void onTimeSelect(java.util.Date date, View v);
}
