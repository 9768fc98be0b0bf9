/*
 * Looks up each view of MobileCodeActivity's layout by id, assigns it to the matching field of the
 * activity, and clears all of them again when unbind is called.
 */
package io.dcloud.H5A9C1555.code.mobile.code;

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

public class MobileCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks this binder as already used.
   */
  private MobileCodeActivity target;

  @UiThread
  public MobileCodeActivity_ViewBinding(MobileCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when the binder is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileCodeActivity_ViewBinding(MobileCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.edInviteCode = Utils.findRequiredViewAsType(source, R.id.ed_invite_code, "field 'edInviteCode'", EditText.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvPswdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pswd_login, "field 'tvPswdLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", ImageView.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckbox'", LinearLayout.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", LinearLayout.class);
    target.llArgrement = Utils.findRequiredViewAsType(source, R.id.ll_argrement, "field 'llArgrement'", LinearLayout.class);
    target.edImgCode = Utils.findRequiredViewAsType(source, R.id.ed_img_code, "field 'edImgCode'", EditText.class);
    target.rlImgCode = Utils.findRequiredViewAsType(source, R.id.rl_img_code, "field 'rlImgCode'", RelativeLayout.class);
    target.ivImgCode = Utils.findRequiredViewAsType(source, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileCodeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before it clears the fields.
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbind.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivLine = null;
    target.tvText = null;
    target.tvText1 = null;
    target.tvCountry = null;
    target.edMobile = null;
    target.rlDelete = null;
    target.rlMobile = null;
    target.edInviteCode = null;
    target.rlCode = null;
    target.tvNext = null;
    target.tvPswdLogin = null;
    target.tvRegister = null;
    target.isSelect = null;
    target.llCheckbox = null;
    target.agreement = null;
    target.llArgrement = null;
    target.edImgCode = null;
    target.rlImgCode = null;
    target.ivImgCode = null;
    target.rlBg = null;
  }
}
