/*
 * Assigns FindSimilarityActivity's @BindView fields from its layout by id and clears them in
 * unbind. Construction must follow setting the content view, since each lookup is required and
 * fails when an id is absent or has another view type. unbind works once, and a second call
 * throws.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class FindSimilarityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind.
   */
  private FindSimilarityActivity target;

  /**
   * Searches from the window's decor view, covering the whole content area.
   */
  @UiThread
  public FindSimilarityActivity_ViewBinding(FindSimilarityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindSimilarityActivity_ViewBinding(FindSimilarityActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    // The shop_name view goes to txShopName because the activity's shopName field holds the
    // intent's String.
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'txShopName'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // The swipe_target id is bound to the field named recyclerView, which initRecyclerView sets
    // up.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSimilarityActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, FindSimilarityActivity's request callbacks see swipeToLoadLayout as null and
    // skip it.
    target.left = null;
    target.title = null;
    target.line = null;
    target.shopImage = null;
    target.txShopName = null;
    target.llData = null;
    target.rlData = null;
    target.view = null;
    target.llText = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.discount = null;
  }
}
