/*
 * Looks up three views of a ReleaseFragment from the given root view and assigns them to the
 * fragment's fields, then sets those fields back to null in unbind.
 */
package io.dcloud.H5A9C1555.code.publish.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.wechatradiobar.WeChatRadioGroup;

public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  @UiThread
  public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails when binding rather than on first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", WeChatRadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding these views after unbind.
    target.tvTitle = null;
    target.viewpager = null;
    target.radiogroup = null;
  }
}
