/*
 * Looks up the three views JesusChristActivity uses by their resource ids, assigns them to its
 * fields and clears them again on unbind. The one-argument constructor searches from the activity
 * window's decor view, and findRequiredViewAsType throws if an id is missing or the view has
 * another class. unbind() works once only, because it clears the stored target before nulling the
 * fields.
 */
package io.dcloud.H5A9C1555.code.home.jesus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class JesusChristActivity_ViewBinding implements Unbinder {
  private JesusChristActivity target;

  @UiThread
  public JesusChristActivity_ViewBinding(JesusChristActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JesusChristActivity_ViewBinding(JesusChristActivity target, View source) {
    this.target = target;

    target.yesu = Utils.findRequiredViewAsType(source, R.id.yesu, "field 'yesu'", ImageView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.rlAnimation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'rlAnimation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JesusChristActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesu = null;
    target.ok = null;
    target.rlAnimation = null;
  }
}
