/*
 * Connects ConvertibilityFragment to its views by id and later releases them. The constructor
 * finds each @BindView id under the given root and writes the view into the matching
 * package-visible field. unbind sets the same fields back to null. The fragment keeps the Unbinder
 * from ButterKnife.bind and calls it in onDestroyView.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

/**
 * 可兑换的奖品ConvertibilityFragment_ViewBinding
 */

public class ConvertibilityFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, and that is how a second unbind is detected.
     */
    private ConvertibilityFragment target;

    @UiThread
    public ConvertibilityFragment_ViewBinding(ConvertibilityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent under source or the view has another
        // class. The quoted text names the field in that failure.
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConvertibilityFragment target = this.target;
        // unbind works only once: the first call clears target, and a second call finds null and
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the destroyed view tree. The fragment's null checks on
        // swipeToLoadLayout depend on this.
        target.ivNo = null;
        target.txShow = null;
        target.rlNoComment = null;
        target.swipeRefreshHeader = null;
        target.recyclerView = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
    }
}
