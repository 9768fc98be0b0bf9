/*
 * Binds the activity's view fields to views in its layout and clears them again. The one-argument
 * constructor uses the window's decor view as the search root and hands off to the two-argument
 * one. That constructor looks up each id with findRequiredViewAsType and assigns the matching
 * field. unbind nulls every field and may run only once.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusTwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.dcloud.H5A9C1555.R;

public class JesusChristTwoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private JesusChristTwoActivity target;

  @UiThread
  public JesusChristTwoActivity_ViewBinding(JesusChristTwoActivity target) {
    // The decor view covers the whole window, so this lookup must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JesusChristTwoActivity_ViewBinding(JesusChristTwoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted field name appears in the message. Once this returns, every bound field of the
    // activity is non-null.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.hdGz = Utils.findRequiredViewAsType(source, R.id.hd_gz, "field 'hdGz'", ImageView.class);
    target.openTime = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.getMoney1 = Utils.findRequiredViewAsType(source, R.id.get_money1, "field 'getMoney1'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.getMoney2 = Utils.findRequiredViewAsType(source, R.id.get_money2, "field 'getMoney2'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.getMoney3 = Utils.findRequiredViewAsType(source, R.id.get_money3, "field 'getMoney3'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.containertt2 = Utils.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
    target.rlview = Utils.findRequiredViewAsType(source, R.id.rlview, "field 'rlview'", RelativeLayout.class);
    target.caxun = Utils.findRequiredViewAsType(source, R.id.caxun, "field 'caxun'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JesusChristTwoActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.left = null;
    target.hdGz = null;
    target.openTime = null;
    target.image1 = null;
    target.name1 = null;
    target.getMoney1 = null;
    target.image2 = null;
    target.name2 = null;
    target.getMoney2 = null;
    target.image3 = null;
    target.name3 = null;
    target.getMoney3 = null;
    target.llImage = null;
    target.containertt2 = null;
    target.vpItemGoodsImg = null;
    target.rlview = null;
    target.caxun = null;
  }
}
