/*
 * Connects the fragment's annotated view fields to the views found by their IDs in the source
 * view, and clears those fields again on unbind. findRequiredViewAsType fails at once if a view is
 * missing or has the wrong type. That way a layout mismatch shows up when the fragment is bound
 * and not later.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.record;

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

public class ApplyRecordFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as released.
   */
  private ApplyRecordFragment target;

  @UiThread
  public ApplyRecordFragment_ViewBinding(ApplyRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on these fields tell it that the views are gone.
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.txShow = null;
    target.rlNoComment = null;
  }
}
