/*
 * Looks up each of the fragment's four bound views by id and type in the source view, and stores
 * them in the fragment's fields. unbind clears those fields again. The source is passed in
 * explicitly; in ApplyForFragment it is the view returned by super.onCreateView. A binding can be
 * cleared only once: the second unbind finds target null and throws.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.applyfor;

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

public class ApplyForFragment_ViewBinding implements Unbinder {
    private ApplyForFragment target;

    @UiThread
    public ApplyForFragment_ViewBinding(ApplyForFragment target, View source) {
        this.target = target;

        // SwipeToLoadLayout finds its scrolling content by the swipe_target id, so the
        // RecyclerView has to keep that id in the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyForFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind throw instead of running again.
        this.target = null;

        target.recyclerView = null;
        target.swipeToLoadLayout = null;
        target.txShow = null;
        target.rlNoComment = null;
    }
}
