/*
 * Binds twelve views from the activity's layout into the activity's fields by resource id, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, while the two-argument constructor searches whatever root view it is given. Every lookup
 * goes through Butterknife's Utils.findRequiredViewAsType, which throws if an id is absent or the
 * view is of another class. unbind may succeed only once.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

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

public class RegularPurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private RegularPurchaseListActivity target;

  @UiThread
  public RegularPurchaseListActivity_ViewBinding(RegularPurchaseListActivity target) {
    // The decor view roots the whole window, so lookups cover all of the activity's content before
    // deferring to the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegularPurchaseListActivity_ViewBinding(RegularPurchaseListActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the view is missing or has
    // the wrong class.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // This field is bound under the id swipe_target, not an id matching its own name.
    target.haveRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'haveRecyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegularPurchaseListActivity target = this.target;
    // A second unbind call finds the field already null and throws here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree once the bindings
    // are cleared.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llText = null;
    target.swipeRefreshHeader = null;
    target.haveRecyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.llExchange = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
  }
}
