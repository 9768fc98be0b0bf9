/*
 * Generated by ButterKnife for ThemeFragment: the constructor looks up rightRecyclerView in the
 * source view, and unbind sets it back to null. A second call to unbind throws
 * IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.sort.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class ThemeFragment_ViewBinding implements Unbinder {
  private ThemeFragment target;

  @UiThread
  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    this.target = target;

    // This throws, naming the field, when the view is missing or has the wrong type.
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.right_recyclerView, "field 'rightRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call see null and throw.
    this.target = null;

    target.rightRecyclerView = null;
  }
}
