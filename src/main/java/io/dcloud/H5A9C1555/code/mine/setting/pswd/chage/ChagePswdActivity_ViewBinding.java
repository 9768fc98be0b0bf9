/*
 * Connects the eleven @BindView fields of ChagePswdActivity to their views. The one-argument
 * constructor uses the activity window's decor view as the search root. The two-argument one looks
 * up each id there with a type check. unbind nulls every field so the views are no longer
 * referenced once the screen ends.
 */
package io.dcloud.H5A9C1555.code.mine.setting.pswd.chage;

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

public class ChagePswdActivity_ViewBinding implements Unbinder {
  private ChagePswdActivity target;

  @UiThread
  public ChagePswdActivity_ViewBinding(ChagePswdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChagePswdActivity_ViewBinding(ChagePswdActivity target, View source) {
    // target is stored before the lookups so unbind knows which activity to clear.
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class. Every listed id must therefore stay in the layout, including ones the activity never
    // reads, such as iv_line or tv_country.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.edPswd = Utils.findRequiredViewAsType(source, R.id.ed_pswd, "field 'edPswd'", EditText.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChagePswdActivity target = this.target;
    // This guard makes a second unbind fail rather than silently repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLine = null;
    target.tvText = null;
    target.tvText1 = null;
    target.tvCountry = null;
    target.edPswd = null;
    target.rlDelete = null;
    target.rlMobile = null;
    target.tvNext = null;
  }
}
