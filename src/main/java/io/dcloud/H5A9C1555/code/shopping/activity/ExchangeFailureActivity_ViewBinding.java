/*
 * Assigns nine views of the exchange result layout to fields of ExchangeFailureActivity through
 * ButterKnife and clears them again on unbind. After unbind, the activity's network callbacks see
 * these fields as null.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class ExchangeFailureActivity_ViewBinding implements Unbinder {
  private ExchangeFailureActivity target;

  /**
   * Searches from the window decor view, so every id below must be in the activity's content.
   */
  @UiThread
  public ExchangeFailureActivity_ViewBinding(ExchangeFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeFailureActivity_ViewBinding(ExchangeFailureActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", ImageView.class);
    target.exchangeFailure = Utils.findRequiredViewAsType(source, R.id.exchange_failure, "field 'exchangeFailure'", TextView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", TextView.class);
    target.rlContinue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rlContinue'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The RecyclerView is found under swipe_target while the field is named recyclerview. A
    // missing-view failure quotes the field name.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here because this.target is already null, so the fields are never
    // cleared twice.
    ExchangeFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.failure = null;
    target.exchangeFailure = null;
    target.rlHome = null;
    target.rlContinue = null;
    target.rlTitle = null;
    target.recyclerview = null;
    // ExchangeFailureActivity.stopRefresh checks this field for null, so a refresh callback
    // arriving after this line does nothing.
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
