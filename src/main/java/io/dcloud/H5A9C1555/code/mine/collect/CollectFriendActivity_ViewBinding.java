/*
 * Binds CollectFriendActivity's three view fields by id and clears them again. Each constructor
 * looks up every required view under the source root and assigns it to the target. unbind nulls
 * those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectFriendActivity_ViewBinding implements Unbinder {
  private CollectFriendActivity target;

  @UiThread
  public CollectFriendActivity_ViewBinding(CollectFriendActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectFriendActivity_ViewBinding(CollectFriendActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
