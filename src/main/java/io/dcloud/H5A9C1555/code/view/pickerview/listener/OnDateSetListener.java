/*
 * Callback that receives the confirmed time in epoch milliseconds together with the dialog.
 */
package io.dcloud.H5A9C1555.code.view.pickerview.listener;

import io.dcloud.H5A9C1555.code.view.pickerview.TimePickerDialog;

/**
 * 点"确定"后回调选中的时间（毫秒）。
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
