/*
 * Assigns MyHarvestActivity's annotated view fields from views found by id, and sets them back to
 * null on unbind.
 */
package io.dcloud.H5A9C1555.code.home.draw.harvest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyHarvestActivity_ViewBinding implements Unbinder {
  private MyHarvestActivity target;

  @UiThread
  public MyHarvestActivity_ViewBinding(MyHarvestActivity target) {
    // When only the activity is given, views are looked up in its window's decor view, so its
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHarvestActivity_ViewBinding(MyHarvestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHarvestActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.line = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
