/*
 * Binds RechargeActivity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * assigns every field from a given root view. unbind nulls the same fields and may run only once
 * per binding.
 */
package io.dcloud.H5A9C1555.code.home.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.dcloud.H5A9C1555.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type. A layout change that drops or retypes one of these ids therefore
    // breaks the screen when it opens.
    target.zsNum = Utils.findRequiredViewAsType(source, R.id.zs_num, "field 'zsNum'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlZsbj = Utils.findRequiredViewAsType(source, R.id.rl_zsbj, "field 'rlZsbj'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", RelativeLayout.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", Button.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", Button.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.ivNative1 = Utils.findRequiredViewAsType(source, R.id.iv_native1, "field 'ivNative1'", ImageView.class);
    target.tvNative1 = Utils.findRequiredViewAsType(source, R.id.tv_native1, "field 'tvNative1'", TextView.class);
    target.ivNative2 = Utils.findRequiredViewAsType(source, R.id.iv_native2, "field 'ivNative2'", ImageView.class);
    target.tvNative2 = Utils.findRequiredViewAsType(source, R.id.tv_native2, "field 'tvNative2'", TextView.class);
    target.ivNative3 = Utils.findRequiredViewAsType(source, R.id.iv_native3, "field 'ivNative3'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.expressAdContainer = Utils.findRequiredViewAsType(source, R.id.express_ad_container, "field 'expressAdContainer'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
    target.containertt2 = Utils.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    // Kept as a plain View, so no type check is made for it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are.
    RechargeActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a binding added above needs a
    // matching line.
    target.zsNum = null;
    target.finish = null;
    target.rlFinish = null;
    target.rlZsbj = null;
    target.recyclerView = null;
    target.llRecycler = null;
    target.ok = null;
    target.shop = null;
    target.tvHeadline = null;
    target.ivNative1 = null;
    target.tvNative1 = null;
    target.ivNative2 = null;
    target.tvNative2 = null;
    target.ivNative3 = null;
    target.adContainer = null;
    target.expressAdContainer = null;
    target.ll = null;
    target.containertt2 = null;
    target.line = null;
    target.rlContent = null;
    target.vpItemGoodsImg = null;
  }
}
