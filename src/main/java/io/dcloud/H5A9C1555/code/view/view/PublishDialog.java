package io.dcloud.H5A9C1555.code.view.view;

import android.app.Dialog;

/**
 * 页面自定义弹框的公共持有者：当前显示的弹框放在静态的dialog里，按钮点击时从这里取出来关闭。
 * 每次新建都会覆盖上一个，用完请dismiss
 */
public class PublishDialog {
    //当前的弹框（由页面创建并赋值）
    public static Dialog dialog;
}
