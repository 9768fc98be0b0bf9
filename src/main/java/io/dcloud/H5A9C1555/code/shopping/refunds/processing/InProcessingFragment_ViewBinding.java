/*
 * Connects the four view fields of InProcessingFragment to views found by id in a given root, and
 * clears them again on unbind. The fragment calls unbind from onDestroyView, after which those
 * fields are null.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds.processing;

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

public class InProcessingFragment_ViewBinding implements Unbinder {
  private InProcessingFragment target;

  @UiThread
  public InProcessingFragment_ViewBinding(InProcessingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InProcessingFragment target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.txShow = null;
    target.rlNoComment = null;
  }
}
