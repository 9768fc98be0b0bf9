/*
 * Connects ReceiveTreasureFragment to its layout by finding each of its ten annotated views by id
 * in the source view and assigning it to the matching field. unbind reverses this by clearing the
 * target and setting all ten fields back to null. The fragment's network callbacks check these
 * fields for null for this reason.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class ReceiveTreasureFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it being null marks the bindings as already cleared.
   */
  private ReceiveTreasureFragment target;

  @UiThread
  public ReceiveTreasureFragment_ViewBinding(ReceiveTreasureFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field description is used in that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.sendAllMoney = Utils.findRequiredViewAsType(source, R.id.send_all_money, "field 'sendAllMoney'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.llGetmoney = Utils.findRequiredViewAsType(source, R.id.ll_getmoney, "field 'llGetmoney'", LinearLayout.class);
    target.rk = Utils.findRequiredViewAsType(source, R.id.rk, "field 'rk'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveTreasureFragment target = this.target;
    // Clearing the target before the fields makes a second unbind throw instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch its views without a null check.
    target.mRecycleView = null;
    target.sendAllMoney = null;
    target.swipeToLoadLayout = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
    target.llGetmoney = null;
    target.rk = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
  }
}
