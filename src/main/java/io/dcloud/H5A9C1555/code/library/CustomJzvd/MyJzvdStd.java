/*
 * A JzvdStd subclass that adds no behaviour. The one-argument constructor serves creation in code,
 * and the two-argument one is what layout inflation calls when the player is declared in XML.
 */
package io.dcloud.H5A9C1555.code.library.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 红包视频、广告视频页用的播放器：JiaoZi 的标准播放器（带封面、进度、全屏按钮），在布局里声明
 */
public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
