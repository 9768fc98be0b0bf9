/*
 * Binds and releases the three view fields of QestionTaskActivity: the back area, the tab
 * indicator and the pager. Each is found by id under a root view and cast to its field type, and
 * unbind nulls them.
 */
package io.dcloud.H5A9C1555.code.mine.qestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QestionTaskActivity_ViewBinding implements Unbinder {
    private QestionTaskActivity target;

    @UiThread
    public QestionTaskActivity_ViewBinding(QestionTaskActivity target) {
        // Uses the decor view as the root, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QestionTaskActivity_ViewBinding(QestionTaskActivity target, View source) {
        this.target = target;

        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QestionTaskActivity target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
