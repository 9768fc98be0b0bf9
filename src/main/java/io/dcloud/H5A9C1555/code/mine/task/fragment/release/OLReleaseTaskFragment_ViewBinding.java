/*
 * Finds the fragment's four bound views in the inflated layout and assigns them to its
 * package-visible fields, then sets those fields back to null on unbind. Each lookup goes through
 * findRequiredViewAsType, which throws if the id is missing or the view has another type, and the
 * quoted field name appears in that error.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class OLReleaseTaskFragment_ViewBinding implements Unbinder {
    private OLReleaseTaskFragment target;

    @UiThread
    public OLReleaseTaskFragment_ViewBinding(OLReleaseTaskFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
        target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OLReleaseTaskFragment target = this.target;
        // A second unbind throws, so each binding may be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.rlNoComment = null;
        target.txShow = null;
    }
}
