/*
 * Binds the views of an unpaid-order detail screen to fields of its activity and releases them
 * again, in the style of ButterKnife's generated bindings. The constructor looks up each view by
 * resource id inside a source view and writes it straight into a field of the target. unbind
 * reverses this by setting the same fields to null. The binding holds the target between those two
 * calls, and that reference is what lets unbind run only once.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.unpaidtrade;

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

public class UnpaidTradeDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that is already
   * released, and unbind checks for it before doing anything.
   */
  private UnpaidTradeDetialsActivity target;

  @UiThread
  public UnpaidTradeDetialsActivity_ViewBinding(UnpaidTradeDetialsActivity target) {
    // Uses the window's decor view as the search root, so every id below must lie somewhere in the
    // activity's window, and the activity must already have set its content view or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnpaidTradeDetialsActivity_ViewBinding(UnpaidTradeDetialsActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws when an id is missing or the view has
    // another class, instead of leaving the field null, and the quoted field name is used in that
    // error. Removing an id from the layout or changing a view's type means changing the matching
    // line here.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txWaitPay = Utils.findRequiredViewAsType(source, R.id.tx_wait_pay, "field 'txWaitPay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivTrade = Utils.findRequiredViewAsType(source, R.id.iv_trade, "field 'ivTrade'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = Utils.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.postage1 = Utils.findRequiredViewAsType(source, R.id.postage1, "field 'postage1'", TextView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.allGoldCoin = Utils.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
    target.postage2 = Utils.findRequiredViewAsType(source, R.id.postage2, "field 'postage2'", TextView.class);
    target.llPostage = Utils.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.kf = Utils.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    // The field name and the resource id differ here; the layout must contain the id
    // contact_customer_service.
    target.contactService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactService'", RelativeLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", ImageView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnpaidTradeDetialsActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order; a field added to the
    // constructor needs a matching line here.
    target.left = null;
    target.title = null;
    target.txWaitPay = null;
    target.time = null;
    target.ivTrade = null;
    target.line = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
    target.view = null;
    target.ivShop = null;
    target.txShopName = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.postage1 = null;
    target.selectNum = null;
    target.llData = null;
    target.shopNum = null;
    target.allGoldCoin = null;
    target.postage2 = null;
    target.llPostage = null;
    target.createTime = null;
    target.kf = null;
    target.contactService = null;
    target.cancle = null;
    target.pay = null;
    target.llBg = null;
  }
}
