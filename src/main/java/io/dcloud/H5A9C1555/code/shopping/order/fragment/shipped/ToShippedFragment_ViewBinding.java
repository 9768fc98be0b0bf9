/*
 * Connects ToShippedFragment's three view fields to the views with matching ids under a given root
 * and clears them again on unbind. The constructor fails through Utils.findRequiredViewAsType when
 * a required view is missing or has another type. unbind may run only once, because a second call
 * finds no target and throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.shopping.order.fragment.shipped;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class ToShippedFragment_ViewBinding implements Unbinder {
  private ToShippedFragment target;

  @UiThread
  public ToShippedFragment_ViewBinding(ToShippedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToShippedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any repeated unbind is caught by the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
