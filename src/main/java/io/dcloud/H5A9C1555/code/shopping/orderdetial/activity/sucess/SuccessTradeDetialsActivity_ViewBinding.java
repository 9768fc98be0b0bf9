/*
 * Connects the views of the order-success screen's layout to the fields of
 * SuccessTradeDetialsActivity and later clears them. The two-argument constructor looks up each id
 * under a root view, checks that it has the expected widget type, and stores it in the matching
 * field. The one-argument constructor uses the window's decor view as that root. unbind is meant
 * to be called once after binding: it drops the stored target and then nulls every field, so the
 * activity no longer holds its views.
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

public class SuccessTradeDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; a null value means the bindings are already cleared,
   * and unbind relies on this to reject a second call.
   */
  private SuccessTradeDetialsActivity target;

  @UiThread
  public SuccessTradeDetialsActivity_ViewBinding(SuccessTradeDetialsActivity target) {
    // The decor view covers the whole window, so the content view must already be set when this
    // runs; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessTradeDetialsActivity_ViewBinding(SuccessTradeDetialsActivity target, View source) {
    // The target is recorded before any lookup, so a failed lookup still leaves this object
    // pointing at the activity.
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not the given class, throws an
    // exception whose message names the quoted field, so the layout and these types must stay in
    // step.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTrade = Utils.findRequiredViewAsType(source, R.id.iv_trade, "field 'ivTrade'", ImageView.class);
    target.logisticeName = Utils.findRequiredViewAsType(source, R.id.logistice_name, "field 'logisticeName'", TextView.class);
    target.logisticsNum = Utils.findRequiredViewAsType(source, R.id.logistics_num, "field 'logisticsNum'", TextView.class);
    target.txNoPostage = Utils.findRequiredViewAsType(source, R.id.tx_noPostage, "field 'txNoPostage'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.consignee = Utils.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = Utils.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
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
    target.appcitionButton = Utils.findRequiredViewAsType(source, R.id.appcition_button, "field 'appcitionButton'", ImageView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.kf = Utils.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    // The widget types here must match what the layout declares for each id; a change of widget
    // type in the layout means a change here too.
    target.contactCustomerService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactCustomerService'", RelativeLayout.class);
    target.logistics = Utils.findRequiredViewAsType(source, R.id.logistics, "field 'logistics'", ImageView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeated call
    // sees null and fails at the check below instead of clearing twice.
    SuccessTradeDetialsActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must cover the same fields the constructor sets; a field bound above but missing
    // here keeps its view reachable after unbind.
    target.left = null;
    target.title = null;
    target.ivTrade = null;
    target.logisticeName = null;
    target.logisticsNum = null;
    target.txNoPostage = null;
    target.line = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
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
    target.appcitionButton = null;
    target.createTime = null;
    target.payTime = null;
    target.kf = null;
    target.contactCustomerService = null;
    target.logistics = null;
    target.comment = null;
    target.llBg = null;
  }
}
