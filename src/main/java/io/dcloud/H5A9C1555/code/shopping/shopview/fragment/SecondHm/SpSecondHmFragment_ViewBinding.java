/*
 * ButterKnife binding for SpSecondHmFragment: the constructor finds each @BindView id in the
 * inflated layout and assigns the typed view to the matching fragment field, and unbind nulls
 * those same fields. The fragment gets an instance from ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondHm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpSecondHmFragment_ViewBinding implements Unbinder {
  private SpSecondHmFragment target;

  @UiThread
  public SpSecondHmFragment_ViewBinding(SpSecondHmFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.rushImage = Utils.findRequiredViewAsType(source, R.id.rush_image, "field 'rushImage'", ImageView.class);
    target.llExchage = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchage'", LinearLayout.class);
    target.llBrandHall = Utils.findRequiredViewAsType(source, R.id.ll_brandHall, "field 'llBrandHall'", LinearLayout.class);
    target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_signIn, "field 'llSignIn'", LinearLayout.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_signIn, "field 'ivSignIn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpSecondHmFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree go; the fragment must not touch these views
    // afterwards.
    target.vpItemGoodsImg = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.rushImage = null;
    target.llExchage = null;
    target.llBrandHall = null;
    target.llSignIn = null;
    target.llVip = null;
    target.appBar = null;
    target.coordinator = null;
    target.ivSignIn = null;
  }
}
