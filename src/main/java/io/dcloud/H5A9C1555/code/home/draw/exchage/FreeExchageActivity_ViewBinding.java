/*
 * Connects the activity's @BindView fields to views in its layout. The constructor looks up each
 * id in the source view and assigns it to the matching field, failing at once if a view is missing
 * or has the wrong type. unbind() later clears every field. The binding must be created after the
 * activity's content view is set, and unbind may be called only once.
 */
package io.dcloud.H5A9C1555.code.home.draw.exchage;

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

public class FreeExchageActivity_ViewBinding implements Unbinder {
  private FreeExchageActivity target;

  @UiThread
  public FreeExchageActivity_ViewBinding(FreeExchageActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeExchageActivity_ViewBinding(FreeExchageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the given class. The
    // quoted field name is used only in that error message.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = Utils.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.getLocation = Utils.findRequiredViewAsType(source, R.id.get_location, "field 'getLocation'", RelativeLayout.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.rlShopData = Utils.findRequiredViewAsType(source, R.id.rl_shop_data, "field 'rlShopData'", RelativeLayout.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.freeExchage = Utils.findRequiredViewAsType(source, R.id.free_exchage, "field 'freeExchage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call hits the null check and
    // throws IllegalStateException.
    FreeExchageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they are not held after
    // unbinding.
    target.left = null;
    target.title = null;
    target.line = null;
    target.nickname = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
    target.ivLocation = null;
    target.getLocation = null;
    target.ivShop = null;
    target.txShopName = null;
    target.rlShopData = null;
    target.shopImage = null;
    target.shopName = null;
    target.llData = null;
    target.createTime = null;
    target.freeExchage = null;
  }
}
