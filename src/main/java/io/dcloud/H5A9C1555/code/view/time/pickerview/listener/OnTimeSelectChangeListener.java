/*
 * Callback receiving the rebuilt time whenever any picker column changes.
 */
package io.dcloud.H5A9C1555.code.view.time.pickerview.listener;

/**
 * 滚动任一列时回调当前选中的时间。
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(java.util.Date date);
}
