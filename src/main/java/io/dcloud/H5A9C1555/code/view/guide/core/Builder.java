/*
 * Collects guide settings through chainable setters. Controller, in the same package, reads the
 * package-private fields directly when show() runs.
 */
package io.dcloud.H5A9C1555.code.view.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.code.view.guide.listener.OnGuideChangedListener;
import io.dcloud.H5A9C1555.code.view.guide.model.GuidePage;

/**
 * 引导的配置：标签、是否每次都显示、监听、引导页
 */
public class Builder {
    final Activity activity;
    // 引导的标签，不是每次都显示时按它记录是否显示过
    String label;
    // true 时每次都显示
    boolean alwaysShow;
    OnGuideChangedListener onGuideChangedListener;
    /**
     * Pages are shown in the order they were added.
     */
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        // With an empty or null label nothing is recorded, and the guide shows every time.
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    // 显示引导，返回控制器
    public Controller show() {
        // Each call creates a new Controller, so the showing check inside one controller does not
        // stop another guide from the same builder.
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
