package io.dcloud.H5A9C1555.code.shopping.order.fragment.received;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

/**
 * Finds the fragment's three views by id in the inflated layout and assigns them to its
 * package-visible fields. unbind sets those fields back to null.
 */
public class ToReceivedFragment_ViewBinding implements Unbinder {
  private ToReceivedFragment target;

  @UiThread
  public ToReceivedFragment_ViewBinding(ToReceivedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has another type, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToReceivedFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
