/*
 * Connects ShopSortActivity's @BindView fields to their views. Both constructors look up the four
 * views by id in the source view, and unbind sets the fields back to null.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class ShopSortActivity_ViewBinding implements Unbinder {
  private ShopSortActivity target;

  @UiThread
  public ShopSortActivity_ViewBinding(ShopSortActivity target) {
    // With no source view given, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSortActivity_ViewBinding(ShopSortActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is of another
    // type, and the message names the field.
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_recyclerView, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recyclerView, "field 'rightRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSortActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.finish = null;
    target.rlTitle = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
  }
}
