/*
 * Assigns CustomerServiceActivity's five @BindView fields by looking up each id under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType checks that each view exists and has the requested class, and
 * it uses the field description string in its error message.
 */
package io.dcloud.H5A9C1555.code.mine.customer;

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

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.eqCode = Utils.findRequiredViewAsType(source, R.id.eq_code, "field 'eqCode'", ImageView.class);
    target.rlcode = Utils.findRequiredViewAsType(source, R.id.rlcode, "field 'rlcode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // unbind may run only once: the target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.line = null;
    target.eqCode = null;
    target.rlcode = null;
  }
}
