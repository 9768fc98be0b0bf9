/*
 * Butter Knife binding that looks up three views by id and writes them into BrandHallActivity's
 * package-visible fields, then nulls them on unbind. The one-argument constructor uses the
 * window's decor view as the search root, so it only finds views once the content view is set.
 * findRequiredViewAsType throws if an id is absent or the view has another type, naming the field
 * in the message.
 */
package io.dcloud.H5A9C1555.code.shopping.brandhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class BrandHallActivity_ViewBinding implements Unbinder {
  private BrandHallActivity target;

  @UiThread
  public BrandHallActivity_ViewBinding(BrandHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandHallActivity_ViewBinding(BrandHallActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvList'", RecyclerViewFinal.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandHallActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.mRvList = null;
    target.swipeToLoadLayout = null;
  }
}
