/*
 * Callbacks a presenter uses to report request progress and failures to its screen.
 */
package io.dcloud.H5A9C1555.code.baseclass.mvp.base;

/**
 * View层公共回调，BaseMvpActivity / BaseMvpFragment 给出默认实现
 */
public interface BaseView {
    //请求失败，msg为服务器或网络给出的提示
    void onRequestError(String msg);

    //网络连接失败
    void onInternetError();

    /**
     * Start and end do nothing in both MVP base classes.
     */
    void onRequestStart();

    void onRequestEnd();
}
