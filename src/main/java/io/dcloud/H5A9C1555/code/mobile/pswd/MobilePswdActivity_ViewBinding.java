/*
 * Connects each @BindView field of MobilePswdActivity to its view by id, and clears those fields
 * again on unbind. The constructor looks up every id inside the given root view and assigns the
 * cast result straight into the activity's fields, so the layout must already be in place. unbind
 * nulls the same fields and drops the target, after which the activity no longer refers to its
 * views.
 */
package io.dcloud.H5A9C1555.code.mobile.pswd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MobilePswdActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; a null value marks the bindings as already cleared.
   */
  private MobilePswdActivity target;

  @UiThread
  public MobilePswdActivity_ViewBinding(MobilePswdActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobilePswdActivity_ViewBinding(MobilePswdActivity target, View source) {
    this.target = target;

    // Every lookup is required: an id missing from the root, or a view of another type, fails the
    // binding here, and the quoted field name goes into the message.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.edPswd = Utils.findRequiredViewAsType(source, R.id.ed_pswd, "field 'edPswd'", EditText.class);
    target.rlVisiblePswd = Utils.findRequiredViewAsType(source, R.id.rl_visible_pswd, "field 'rlVisiblePswd'", RelativeLayout.class);
    target.rlPswd = Utils.findRequiredViewAsType(source, R.id.rl_pswd, "field 'rlPswd'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvCodeLogin = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    target.tvPswd = Utils.findRequiredViewAsType(source, R.id.tv_pswd, "field 'tvPswd'", TextView.class);
    target.ivPswd = Utils.findRequiredViewAsType(source, R.id.iv_pswd, "field 'ivPswd'", ImageView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
    target.llArgrement = Utils.findRequiredViewAsType(source, R.id.ll_argrement, "field 'llArgrement'", LinearLayout.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobilePswdActivity target = this.target;
    // A second unbind finds target null and throws, because the first call clears it before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor set, releasing the activity's references to its views.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLine = null;
    target.tvText = null;
    target.tvText1 = null;
    target.tvCountry = null;
    target.edMobile = null;
    target.rlMobile = null;
    target.edPswd = null;
    target.rlVisiblePswd = null;
    target.rlPswd = null;
    target.tvNext = null;
    target.tvCodeLogin = null;
    target.tvPswd = null;
    target.ivPswd = null;
    target.agreement = null;
    target.llArgrement = null;
    target.llCheckbox = null;
    target.isSelect = null;
  }
}
