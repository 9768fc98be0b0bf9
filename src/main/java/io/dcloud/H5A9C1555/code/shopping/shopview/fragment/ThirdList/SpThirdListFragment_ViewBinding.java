/*
 * Finds the four views the fragment uses in the inflated layout and assigns them to its fields.
 * unbind sets those fields back to null.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ThirdList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.LoadMoreRecyclerView;

public class SpThirdListFragment_ViewBinding implements Unbinder {
  private SpThirdListFragment target;

  @UiThread
  public SpThirdListFragment_ViewBinding(SpThirdListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type.
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpThirdListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment drops its references to the destroyed views.
    target.rlNoComment = null;
    target.rlBg = null;
    target.llData = null;
    target.recyclerview = null;
  }
}
