/*
 * Binds the views of the logistics screen's layout to fields of ViewLogisticsActivity and later
 * releases them. One constructor uses the window's decor view as the root, so lookups search the
 * whole activity tree; the other accepts any root view. Every lookup is required, and unbind can
 * run only once: it clears the stored target first, then nulls each field the constructor set.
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

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  private ViewLogisticsActivity target;

  /**
   * Searches the decor view, so the layout must already be attached to the window, or each
   * required lookup fails.
   */
  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; the quoted field name
    // goes into the exception text if the view is missing or of another type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.logisticeName = Utils.findRequiredViewAsType(source, R.id.logistice_name, "field 'logisticeName'", TextView.class);
    target.logisticsNum = Utils.findRequiredViewAsType(source, R.id.logistics_num, "field 'logisticsNum'", TextView.class);
    target.llPostage = Utils.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    // The recyclerview field is filled from the swipe_target id, not from an id named after the
    // field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.txNoPostage = Utils.findRequiredViewAsType(source, R.id.tx_no_postage, "field 'txNoPostage'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  /**
   * A subclass that adds its own bindings must call this method too, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.left = null;
    target.line = null;
    target.shopImage = null;
    target.shopNum = null;
    target.shopName = null;
    target.view = null;
    target.logisticeName = null;
    target.logisticsNum = null;
    target.llPostage = null;
    target.llText = null;
    target.recyclerview = null;
    target.txNoPostage = null;
    target.swipeToLoadLayout = null;
    target.llBg = null;
    target.rlNoComment = null;
  }
}
