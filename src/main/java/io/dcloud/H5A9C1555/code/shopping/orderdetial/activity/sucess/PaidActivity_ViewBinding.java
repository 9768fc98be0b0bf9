/*
 * ButterKnife binding for PaidActivity. The constructor looks up each annotated view by id in the
 * given root and writes it into the activity's package-private field. unbind clears those fields
 * again. It binds no click listeners, since the activity sets those itself. It is meant to run
 * once in order on the UI thread: bind, then unbind.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.sucess;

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

public class PaidActivity_ViewBinding implements Unbinder {
  private PaidActivity target;

  @UiThread
  public PaidActivity_ViewBinding(PaidActivity target) {
    // With no root given, lookups use the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaidActivity_ViewBinding(PaidActivity target, View source) {
    // The target is kept only so that unbind can find the fields to clear.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.postage1 = Utils.findRequiredViewAsType(source, R.id.postage1, "field 'postage1'", TextView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.allGoldCoin = Utils.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
    target.postage2 = Utils.findRequiredViewAsType(source, R.id.postage2, "field 'postage2'", TextView.class);
    target.applyRefund = Utils.findRequiredViewAsType(source, R.id.apply_refund, "field 'applyRefund'", ImageView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.closingTime = Utils.findRequiredViewAsType(source, R.id.closing_time, "field 'closingTime'", TextView.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'customerService'", RelativeLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Nulling every view field drops the activity's references to its views; any use of them after
    // this sees null.
    target.left = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.txShopName = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.postage1 = null;
    target.selectNum = null;
    target.shopNum = null;
    target.allGoldCoin = null;
    target.postage2 = null;
    target.applyRefund = null;
    target.createTime = null;
    target.closingTime = null;
    target.customerService = null;
    target.rlSend = null;
    target.llBg = null;
  }
}
