/*
 * Connects AppVersionActivity's annotated view fields to the views in its layout, and releases
 * them again. The one-argument constructor searches from the window's decor view. Each lookup
 * requires the view to exist and to have the stated type, otherwise ButterKnife's Utils throws.
 * unbind clears every field and the stored target, so it may run only once.
 */
package io.dcloud.H5A9C1555.code.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class AppVersionActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fields; setting it to null marks this binding as cleared.
   */
  private AppVersionActivity target;

  @UiThread
  public AppVersionActivity_ViewBinding(AppVersionActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVersionActivity_ViewBinding(AppVersionActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message if the view is missing or has the wrong
    // type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.appEqd = Utils.findRequiredViewAsType(source, R.id.app_eqd, "field 'appEqd'", ImageView.class);
    target.txVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'txVersion'", TextView.class);
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tx = Utils.findRequiredViewAsType(source, R.id.tx_, "field 'tx'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVersionActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.appEqd = null;
    target.txVersion = null;
    target.rlShow = null;
    target.title = null;
    target.line = null;
    target.tx = null;
    target.ll = null;
    target.view = null;
    target.tvDesc = null;
  }
}
