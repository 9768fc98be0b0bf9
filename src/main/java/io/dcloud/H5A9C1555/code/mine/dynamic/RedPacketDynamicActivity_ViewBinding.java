/*
 * Fills the activity's four view fields by looking up their ids under a root view, and sets them
 * back to null in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class RedPacketDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RedPacketDynamicActivity target;

    @UiThread
    public RedPacketDynamicActivity_ViewBinding(RedPacketDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketDynamicActivity_ViewBinding(RedPacketDynamicActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different class; the
        // quoted text names the field in that error.
        target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
        target.getRedPcg = Utils.findRequiredViewAsType(source, R.id.get_red_pcg, "field 'getRedPcg'", TextView.class);
        target.sendRedPcg = Utils.findRequiredViewAsType(source, R.id.send_red_pcg, "field 'sendRedPcg'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketDynamicActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tltle1 = null;
        target.getRedPcg = null;
        target.sendRedPcg = null;
        target.viewPager = null;
    }
}
