/*
 * Wires each BindView field of GoodsReceivedDetialsActivity to its view and later clears them. The
 * constructor looks up every id in the given root view and casts the view to the field's declared
 * type. It assigns the result straight into the activity's package-visible fields. unbind drops
 * the reference to the activity and sets every one of those fields back to null. The activity's
 * views are usable only between these two calls.
 */
package io.dcloud.H5A9C1555.code.shopping.orderdetial.activity.received;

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

public class GoodsReceivedDetialsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GoodsReceivedDetialsActivity target;

  @UiThread
  public GoodsReceivedDetialsActivity_ViewBinding(GoodsReceivedDetialsActivity target) {
    // With no root given, the activity's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsReceivedDetialsActivity_ViewBinding(GoodsReceivedDetialsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field text names the field in that error.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txWaitPay = Utils.findRequiredViewAsType(source, R.id.tx_wait_pay, "field 'txWaitPay'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivTrade = Utils.findRequiredViewAsType(source, R.id.iv_trade, "field 'ivTrade'", RelativeLayout.class);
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
    target.applyRefund = Utils.findRequiredViewAsType(source, R.id.apply_refund, "field 'applyRefund'", ImageView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.kf = Utils.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    // The field name contactService differs from its id contact_customer_service; onClick in the
    // activity switches on the id.
    target.contactService = Utils.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactService'", RelativeLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", ImageView.class);
    target.pay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'pay'", ImageView.class);
    // A BindView field added to the activity stays null unless a matching lookup is added here and
    // a reset in unbind.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsReceivedDetialsActivity target = this.target;
    // A second unbind throws, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are reset, so the binding no longer holds the
    // activity.
    this.target = null;

    // Each view field is set to null so the activity no longer points at views of a discarded
    // layout; touching one after this gives a NullPointerException.
    target.left = null;
    target.title = null;
    target.txWaitPay = null;
    target.time = null;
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
    target.applyRefund = null;
    target.createTime = null;
    target.kf = null;
    target.contactService = null;
    target.cancle = null;
    target.pay = null;
    target.llBg = null;
  }
}
