/*
 * Wires the splash activity's two view fields to views in its layout, using butterknife's helpers.
 * The first constructor looks them up under the window's decor view. Unbind clears both fields and
 * drops the activity reference, so a second unbind throws instead of silently repeating.
 */
package io.dcloud.H5A9C1555.code.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MySplashActivity_ViewBinding implements Unbinder {
  private MySplashActivity target;

  @UiThread
  public MySplashActivity_ViewBinding(MySplashActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySplashActivity_ViewBinding(MySplashActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws at bind time, naming the field in the
    // message.
    target.ivCoopen = Utils.findRequiredViewAsType(source, R.id.iv_coopen, "field 'ivCoopen'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySplashActivity target = this.target;
    // Throwing on a repeat call makes a double unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds the activity after
    // unbinding.
    this.target = null;

    target.ivCoopen = null;
    target.tvSkip = null;
  }
}
