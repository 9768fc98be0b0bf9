/*
 * Fills the fragment's two annotated view fields from the inflated layout and clears them again.
 * The constructor looks each view up by id and type and fails, quoting the field name, when one is
 * missing or of another type. unbind nulls both fields and may run once only, since a second call
 * finds no target and throws.
 */
package io.dcloud.H5A9C1555.code.shopping.shopview.fragment.SecondOt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class SpSecondOtFragment_ViewBinding implements Unbinder {
  private SpSecondOtFragment target;

  @UiThread
  public SpSecondOtFragment_ViewBinding(SpSecondOtFragment target, View source) {
    this.target = target;

    target.yrecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'yrecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpSecondOtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yrecycleView = null;
    target.swipeToLoadLayout = null;
  }
}
