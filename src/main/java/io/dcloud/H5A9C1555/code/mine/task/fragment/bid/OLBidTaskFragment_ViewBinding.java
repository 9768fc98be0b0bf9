/*
 * Binds the fragment's four view fields from the inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, failing if one is
 * missing. unbind sets the fields and the saved target to null, so a second call throws
 * IllegalStateException. The fragment gets this object from ButterKnife.bind and calls unbind in
 * onDestroyView. The response callbacks depend on that: the fragment checks these fields for null
 * before using them.
 */
package io.dcloud.H5A9C1555.code.mine.task.fragment.bid;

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

public class OLBidTaskFragment_ViewBinding implements Unbinder {
  private OLBidTaskFragment target;

  @UiThread
  public OLBidTaskFragment_ViewBinding(OLBidTaskFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OLBidTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
    target.txShow = null;
  }
}
