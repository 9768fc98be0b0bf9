/*
 * Binds every view field of the activity to its view from the layout by id, and later clears those
 * fields again. The constructor must run after the layout is set, and unbind may run only once.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.set;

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

public class SettingPswdActivity_ViewBinding implements Unbinder {
  private SettingPswdActivity target;

  @UiThread
  public SettingPswdActivity_ViewBinding(SettingPswdActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPswdActivity_ViewBinding(SettingPswdActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field type. The quoted field name is
    // used in the error raised when the view is missing or has another type.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.edPswd1 = Utils.findRequiredViewAsType(source, R.id.ed_pswd1, "field 'edPswd1'", EditText.class);
    target.rlVisiblePswd1 = Utils.findRequiredViewAsType(source, R.id.rl_visible_pswd1, "field 'rlVisiblePswd1'", RelativeLayout.class);
    target.rlPswd1 = Utils.findRequiredViewAsType(source, R.id.rl_pswd1, "field 'rlPswd1'", RelativeLayout.class);
    target.edPswd2 = Utils.findRequiredViewAsType(source, R.id.ed_pswd2, "field 'edPswd2'", EditText.class);
    target.rlVisiblePswd2 = Utils.findRequiredViewAsType(source, R.id.rl_visible_pswd2, "field 'rlVisiblePswd2'", RelativeLayout.class);
    target.rlPswd2 = Utils.findRequiredViewAsType(source, R.id.rl_pswd2, "field 'rlPswd2'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivPswd1 = Utils.findRequiredViewAsType(source, R.id.iv_pswd1, "field 'ivPswd1'", ImageView.class);
    target.ivPswd2 = Utils.findRequiredViewAsType(source, R.id.iv_pswd2, "field 'ivPswd2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPswdActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLine = null;
    target.tvText = null;
    target.tvText1 = null;
    target.edPswd1 = null;
    target.rlVisiblePswd1 = null;
    target.rlPswd1 = null;
    target.edPswd2 = null;
    target.rlVisiblePswd2 = null;
    target.rlPswd2 = null;
    target.tvNext = null;
    target.ivPswd1 = null;
    target.ivPswd2 = null;
  }
}
