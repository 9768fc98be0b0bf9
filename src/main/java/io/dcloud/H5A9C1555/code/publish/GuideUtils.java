/*
 * Shows single-page guide overlays that highlight one view with a rounded rectangle and show a
 * given hint layout, with alwaysShow(true) set. The highlight padding is chosen from the page
 * name. When an overlay is removed, a preference flag may be saved to record that the guide for
 * that page was seen. showGuideView also posts a "guide" MessageEvents carrying the page name on
 * the default EventBus.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.view.View;

import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.view.guide.NewbieGuide;
import io.dcloud.H5A9C1555.code.view.guide.core.Controller;
import io.dcloud.H5A9C1555.code.view.guide.listener.OnGuideChangedListener;
import io.dcloud.H5A9C1555.code.view.guide.listener.OnLayoutInflatedListener;
import io.dcloud.H5A9C1555.code.view.guide.model.GuidePage;
import io.dcloud.H5A9C1555.code.view.guide.model.HighLight;

import org.greenrobot.eventbus.EventBus;

public class GuideUtils {

    /**
     * Set at the start of each showGuideView call before the builder reads it, so the latest
     * call's value is used.
     */
    private int padding;

    public void showGuideView(Activity activity, View view, String pageName, int layoutId) {
        // pageName must be non-null. For example, "" gives 0, "ReleaseFragment" gives -10, "task"
        // gives 20, and any other name such as "HomeFragment" gives 10.
        if (pageName.isEmpty()) {
            padding = 0;
        } else if (pageName.equals("ReleaseFragment")) {
            padding = -10;
        } else if (pageName.equals("sign_in") || pageName.equals("without") || pageName.equals("attention")
                || pageName.equals("task") || pageName.equals("SpSecondHmFragment")) {
            padding = 20;
        } else {
            padding = 10;
        }

        NewbieGuide.with(activity)
                .setLabel("guide1")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // Only these names save a flag; e.g. "task_move" sets the mine flag, while
                        // "without" saves none but still gets the event below.
                        if (pageName.equals("task_list")) {
                            SPUtils.getInstance().setTask("1");
                        } else if (pageName.equals("sign_in")) {
                            SPUtils.getInstance().setSignIn("1");
                        } else if (pageName.equals("task") || pageName.equals("task_move")) {
                            SPUtils.getInstance().setMine("1");
                        } else if (pageName.equals("HomeFragment")) {
                            SPUtils.getInstance().setHome("1");
                        }
                        // Posted for every page name once the guide is removed.
                        EventBus.getDefault().post(new MessageEvents("guide", pageName));
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, padding)
                        .setLayoutRes(layoutId)
                ).show();
    }

    /**
     * Padding is 0 for an empty name, 10 for "BroadSeeFragment" and -10 for any other name;
     * pageName must be non-null.
     */
    public void showListItem(Activity activity, View view, int layoutId, String pageName) {
        int grid_padding = 0;
        if (!pageName.isEmpty()) {
            if (pageName.equals("BroadSeeFragment")) {
                grid_padding = 10;
            } else {
                grid_padding = -10;
            }
        }
        NewbieGuide.with(activity)
                .setLabel("grid_view_guide")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // "SeeFragment" marks the home flag and every other name, including
                        // "BroadSeeFragment" and the empty name, marks the broad flag; no event is
                        // posted here.
                        if (pageName.equals("SeeFragment")) {
                            SPUtils.getInstance().setHome("1");
                        } else {
                            SPUtils.getInstance().setBroad("1");
                        }
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.ROUND_RECTANGLE, grid_padding)
                        .setLayoutRes(layoutId)
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, Controller controller) {
                            }
                        })
                ).show();
    }
}
