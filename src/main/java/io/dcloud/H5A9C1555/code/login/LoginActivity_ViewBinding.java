/*
 * Binds seven view fields of a LoginActivity to views found by resource id, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor does the lookups. After unbind the binding holds no activity, so a
 * second unbind throws.
 */
package io.dcloud.H5A9C1555.code.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name goes into the error message.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", TextView.class);
    target.wxLogin = Utils.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", RelativeLayout.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", ImageView.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this check catches a second unbind.
    this.target = null;

    target.logo = null;
    target.wxLogin = null;
    target.password = null;
    target.agreement = null;
    target.rlBg = null;
    target.isSelect = null;
    target.llCheckbox = null;
  }
}
