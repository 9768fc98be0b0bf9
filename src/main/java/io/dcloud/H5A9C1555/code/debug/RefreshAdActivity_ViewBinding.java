/*
 * Binds the seven @BindView fields of RefreshAdActivity to views found under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Each findRequiredViewAsType lookup throws if the id is missing or the view has
 * another type, so the layout must hold all seven ids.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class RefreshAdActivity_ViewBinding implements Unbinder {
  private RefreshAdActivity target;

  @UiThread
  public RefreshAdActivity_ViewBinding(RefreshAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshAdActivity_ViewBinding(RefreshAdActivity target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", Button.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", Button.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", FrameLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshAdActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; views the activity looked up itself in initView keep
    // their references.
    target.refresh = null;
    target.logout = null;
    target.left = null;
    target.finish = null;
    target.tltle1 = null;
    target.container1 = null;
    target.rl = null;
  }
}
