/*
 * Connects the refund details screen's fifteen bound fields to views in its layout and releases
 * them. The two-argument constructor searches a given root view for each id and assigns the result
 * into the activity's package-visible fields. The one-argument form uses the window's decor view
 * as that root. unbind nulls the same fields and throws if it is called a second time.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // The decor view holds the layout only after the activity's content view is set, so this
    // constructor must run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in the message. The layout must therefore contain all fifteen ids with these
    // types.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.returnGoldCoin = Utils.findRequiredViewAsType(source, R.id.return_gold_coin, "field 'returnGoldCoin'", TextView.class);
    target.consulativeHistory = Utils.findRequiredViewAsType(source, R.id.consulative_history, "field 'consulativeHistory'", RelativeLayout.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.applicationNum = Utils.findRequiredViewAsType(source, R.id.application_num, "field 'applicationNum'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.returnReason = Utils.findRequiredViewAsType(source, R.id.return_reason, "field 'returnReason'", TextView.class);
    target.txGoldCoin = Utils.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.application_time, "field 'applicationTime'", TextView.class);
    target.kf = Utils.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    target.contactCustomerService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactCustomerService'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields makes any later unbind fail fast at the
    // check above.
    this.target = null;

    // After this the activity's view fields are null, so any code that runs later and uses them
    // would throw a NullPointerException.
    target.left = null;
    target.rlFinish = null;
    target.returnGoldCoin = null;
    target.consulativeHistory = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.applicationNum = null;
    target.llData = null;
    target.returnReason = null;
    target.txGoldCoin = null;
    target.applicationTime = null;
    target.kf = null;
    target.contactCustomerService = null;
    target.llBg = null;
  }
}
