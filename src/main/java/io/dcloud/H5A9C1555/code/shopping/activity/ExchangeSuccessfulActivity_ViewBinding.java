/*
 * Binds the fourteen @BindView fields of ExchangeSuccessfulActivity to views inside a root view,
 * and clears them on unbind. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor looks up each id in the given view and casts the view to
 * the declared field type. After unbind every bound field is null, and a second unbind throws
 * IllegalStateException.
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

public class ExchangeSuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; set to null by unbind, which marks them as cleared.
   */
  private ExchangeSuccessfulActivity target;

  @UiThread
  public ExchangeSuccessfulActivity_ViewBinding(ExchangeSuccessfulActivity target) {
    // Uses the window's decor view, so each id is searched in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeSuccessfulActivity_ViewBinding(ExchangeSuccessfulActivity target, View source) {
    this.target = target;

    // Every lookup here is required; the quoted field name appears in the failure message if the
    // id is missing or the view has another type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
    target.exchangeSucess = Utils.findRequiredViewAsType(source, R.id.exchange_sucess, "field 'exchangeSucess'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", ImageView.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.adMoney = Utils.findRequiredViewAsType(source, R.id.ad_money, "field 'adMoney'", TextView.class);
    // swipeToLoadLayout must exist in the layout because the activity sets its refresh and
    // load-more listeners right after binding.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeSuccessfulActivity target = this.target;
    // target is set to null before the fields are cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's stopRefresh checks swipeToLoadLayout for null because of these assignments,
    // so network callbacks that arrive after this point do not touch a cleared field.
    target.left = null;
    target.success = null;
    target.exchangeSucess = null;
    target.goldCoin = null;
    target.llMoney = null;
    target.rlHome = null;
    target.rlOrder = null;
    target.rlTitle = null;
    target.iv = null;
    target.llText = null;
    target.recyclerview = null;
    target.adMoney = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
