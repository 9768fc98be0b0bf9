/*
 * Entry point that starts a guide builder bound to the given activity; configure the builder, then
 * call show().
 */
package io.dcloud.H5A9C1555.code.view.guide;

import android.app.Activity;

import io.dcloud.H5A9C1555.code.view.guide.core.Builder;

/**
 * 新手引导入口：NewbieGuide.with(activity)...show()
 */
public class NewbieGuide {

    // 在这个 Activity 上创建一个引导
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
