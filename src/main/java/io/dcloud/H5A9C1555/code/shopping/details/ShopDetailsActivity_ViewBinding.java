/*
 * Connects each view field of ShopDetailsActivity to its view in the inflated layout by resource
 * id, and clears those fields again on unbind. The one-argument constructor searches the
 * activity's window decor view, which covers the whole content hierarchy. The two-argument
 * constructor does the lookups against any given root. Every lookup is required, so the layout
 * must contain all 28 ids with matching view types, or construction stops with an exception. After
 * unbind() the activity's view fields are null, and further view access through them fails.
 */
package io.dcloud.H5A9C1555.code.shopping.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.view.SlideDetailsLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), which marks the binding
   * as already released.
   */
  private ShopDetailsActivity target;

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Delegating with the decor view lets ids anywhere in the window be found, including those
    // outside the activity's own content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
    // The target is stored before any lookup, so unbind() can later reach it.
    this.target = target;

    // Each Butter Knife lookup finds the view by id and casts it to the given class. The quoted
    // field description appears only in the exception raised when the id is missing or the view
    // has another type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The id viewpager holds the RecyclerViewPager image carousel. The separate id view_pager,
    // bound further down, is a plain ViewPager.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.pageNum = Utils.findRequiredViewAsType(source, R.id.page_num, "field 'pageNum'", TextView.class);
    target.rlViewpager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.shopContent = Utils.findRequiredViewAsType(source, R.id.shop_content, "field 'shopContent'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.ivZk = Utils.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.peopleNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.txYf = Utils.findRequiredViewAsType(source, R.id.tx_yf, "field 'txYf'", TextView.class);
    target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.express = Utils.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'rlExpress'", RelativeLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The SlideDetailsLayout is bound like the standard widgets, so it must be the actual class
    // placed under sv_switch in the layout.
    target.svSwitch = Utils.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", ImageView.class);
    target.llSc = Utils.findRequiredViewAsType(source, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind() call is rejected instead of silently doing nothing, because target was
    // already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here in the same order; a field added above
    // must also be nulled here.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.pageNum = null;
    target.rlViewpager = null;
    target.shopName = null;
    target.rlShare = null;
    target.shopContent = null;
    target.discount = null;
    target.ivZk = null;
    target.goldCoin = null;
    target.peopleNum = null;
    target.txYf = null;
    target.postage = null;
    target.ivLine = null;
    target.express = null;
    target.rlExpress = null;
    target.llData = null;
    target.svGoodsInfo = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.svSwitch = null;
    target.isSelect = null;
    target.llSc = null;
    target.llShare = null;
    target.exchange = null;
    target.rlBg = null;
  }
}
