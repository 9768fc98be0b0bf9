/*
 * Callback interface that hands over a guide page's inflated layout view along with its
 * Controller.
 */
package io.dcloud.H5A9C1555.code.view.guide.listener;

import android.view.View;

import io.dcloud.H5A9C1555.code.view.guide.core.Controller;

/**
 * 引导页布局加载完成的回调，可以在这里找布局里的控件
 */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
