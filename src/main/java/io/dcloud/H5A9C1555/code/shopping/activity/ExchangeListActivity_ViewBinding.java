/*
 * Connects the views of ExchangeListActivity to its @BindView fields, and clears those fields
 * again on unbind. The two-argument constructor looks up each id in the given root view and casts
 * the view to the field's type. The one-argument constructor uses the activity window's decor view
 * as that root. unbind works once; a second call throws.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class ExchangeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; set to null by unbind, which marks them as cleared.
   */
  private ExchangeListActivity target;

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity target) {
    // Uses the window's decor view, so each id is searched in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the failure message when the id is missing or the view has
    // another type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeListActivity target = this.target;
    // target is set to null before the fields are cleared, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, which is why its callbacks
    // check swipeToLoadLayout for null.
    target.rlFinish = null;
    target.llText = null;
    target.swipeRefreshHeader = null;
    target.recyclerview = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
  }
}
