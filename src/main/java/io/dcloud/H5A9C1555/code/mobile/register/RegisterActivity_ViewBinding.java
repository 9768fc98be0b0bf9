/*
 * Connects each @BindView field of RegisterActivity to its view in the layout and releases those
 * references again. The one-argument constructor searches the window's decor view; the
 * two-argument one does the lookups, each failing if the id is missing or the view has another
 * type. unbind clears every field along with the stored target, so a second call throws.
 */
package io.dcloud.H5A9C1555.code.mobile.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup names its field so a failure can say which binding broke; the cast type must
    // match the field's declared type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.edPswd1 = Utils.findRequiredViewAsType(source, R.id.ed_pswd1, "field 'edPswd1'", EditText.class);
    target.rlVisiblePswd1 = Utils.findRequiredViewAsType(source, R.id.rl_visible_pswd1, "field 'rlVisiblePswd1'", RelativeLayout.class);
    target.rlPswd1 = Utils.findRequiredViewAsType(source, R.id.rl_pswd1, "field 'rlPswd1'", RelativeLayout.class);
    target.edPswd2 = Utils.findRequiredViewAsType(source, R.id.ed_pswd2, "field 'edPswd2'", EditText.class);
    target.rlVisiblePswd2 = Utils.findRequiredViewAsType(source, R.id.rl_visible_pswd2, "field 'rlVisiblePswd2'", RelativeLayout.class);
    target.rlPswd2 = Utils.findRequiredViewAsType(source, R.id.rl_pswd2, "field 'rlPswd2'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    target.tvPswd = Utils.findRequiredViewAsType(source, R.id.tv_pswd, "field 'tvPswd'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binder keeps no reference to the activity.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the views.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLine = null;
    target.tvText = null;
    target.tvText1 = null;
    target.tvCountry = null;
    target.edMobile = null;
    target.rlMobile = null;
    target.edCode = null;
    target.rlCode = null;
    target.edPswd1 = null;
    target.rlVisiblePswd1 = null;
    target.rlPswd1 = null;
    target.edPswd2 = null;
    target.rlVisiblePswd2 = null;
    target.rlPswd2 = null;
    target.tvNext = null;
    target.tvCodeLogin = null;
    target.tvPswd = null;
    target.tvGetCode = null;
  }
}
