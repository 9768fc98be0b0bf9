/*
 * Looks up the after-sale type screen's twelve views by id, assigns them to the activity's fields,
 * and nulls them again on unbind. No listeners are attached here; the activity sets its own in
 * initData and initListener.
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

public class ChooseAfterSafeTypeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; nulled by unbind so a repeat call can be detected.
   */
  private ChooseAfterSafeTypeActivity target;

  @UiThread
  public ChooseAfterSafeTypeActivity_ViewBinding(ChooseAfterSafeTypeActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAfterSafeTypeActivity_ViewBinding(ChooseAfterSafeTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, naming the
    // field in the message.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.appcitionNum = Utils.findRequiredViewAsType(source, R.id.appcition_num, "field 'appcitionNum'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rlRefundOnly = Utils.findRequiredViewAsType(source, R.id.rl_refund_only, "field 'rlRefundOnly'", RelativeLayout.class);
    target.rlReturnRefund = Utils.findRequiredViewAsType(source, R.id.rl_return_refund, "field 'rlReturnRefund'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAfterSafeTypeActivity target = this.target;
    // Calling unbind a second time throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use after unbind meets
    // null.
    target.left = null;
    target.rlFinish = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.selectNum = null;
    target.llData = null;
    target.appcitionNum = null;
    target.iv = null;
    target.rlRefundOnly = null;
    target.rlReturnRefund = null;
    target.llBg = null;
  }
}
