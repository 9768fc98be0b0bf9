/*
 * Binds the activity's left container and title text to its fields, and unbind sets both back to
 * null. The one-argument form searches the window's decor view, so the content view must be set
 * first.
 */
package io.dcloud.H5A9C1555.code.mine.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class InstallationSuppliersActivity_ViewBinding implements Unbinder {
  private InstallationSuppliersActivity target;

  @UiThread
  public InstallationSuppliersActivity_ViewBinding(InstallationSuppliersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallationSuppliersActivity_ViewBinding(InstallationSuppliersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view has another type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallationSuppliersActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
  }
}
