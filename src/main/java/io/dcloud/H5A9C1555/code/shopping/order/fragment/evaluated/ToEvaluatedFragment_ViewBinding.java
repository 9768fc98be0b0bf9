/*
 * Connects ToEvaluatedFragment's list, swipe layout and empty-state view fields to the views with
 * matching ids under a given root, and clears them on unbind.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.evaluated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class ToEvaluatedFragment_ViewBinding implements Unbinder {
  private ToEvaluatedFragment target;

  @UiThread
  public ToEvaluatedFragment_ViewBinding(ToEvaluatedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToEvaluatedFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
