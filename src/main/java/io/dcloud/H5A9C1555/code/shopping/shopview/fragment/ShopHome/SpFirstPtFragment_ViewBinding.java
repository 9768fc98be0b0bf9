/*
 * Connects each view field of SpFirstPtFragment to its view in the inflated layout, and later
 * clears them again. The constructor looks up each id in source and casts it to the field's type.
 * unbind nulls the same fields, so the fragment must not touch them afterwards.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.ShopHome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import io.dcloud.H5A9C1555.R;

public class SpFirstPtFragment_ViewBinding implements Unbinder {
  private SpFirstPtFragment target;

  @UiThread
  public SpFirstPtFragment_ViewBinding(SpFirstPtFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", LinearLayout.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpFirstPtFragment target = this.target;
    // target also serves as the bound flag: it is nulled before the fields, so a second unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.ivCategory = null;
    target.search = null;
    target.editSearch = null;
    target.goldCoin = null;
    target.rlError = null;
    target.tvError = null;
  }
}
