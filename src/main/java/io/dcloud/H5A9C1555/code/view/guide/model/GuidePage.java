/*
 * A chainable description of one guide page: callers start from newInstance, add any number of
 * highlighted views with their shape and padding, and set the explanation layout together with the
 * ids of the views that close the page. The getters give these settings to the code that renders
 * the page. The highlight list is returned as the live internal list, not a copy.
 */
package io.dcloud.H5A9C1555.code.view.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.H5A9C1555.code.view.guide.listener.OnLayoutInflatedListener;

/**
 * 一页引导：高亮的控件、盖在上面的说明布局
 */
public class GuidePage {
    /**
     * Kept in insertion order; never null and starts empty.
     */
    private final List<HighLight> highLights = new ArrayList<>();
    // 说明布局
    private int layoutResId;
    // 说明布局里点了就关闭本页的控件 id
    private int[] clickToDismissIds;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    // 高亮一个控件，padding 为外扩距离（px）
    public GuidePage addHighLight(View view, HighLight.Shape shape, int padding) {
        highLights.add(new HighLight(view, shape, padding));
        return this;
    }

    // 说明布局，ids 为点击后关闭本页的控件
    public GuidePage setLayoutRes(int layoutResId, int... ids) {
        this.layoutResId = layoutResId;
        // Varargs never passes null here, so a call with no ids stores an empty array; the field
        // stays null only until setLayoutRes is first called.
        this.clickToDismissIds = ids;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
