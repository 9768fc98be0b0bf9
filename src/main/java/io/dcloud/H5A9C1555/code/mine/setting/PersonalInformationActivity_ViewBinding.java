/*
 * Wires PersonalInformationActivity's view fields to the views in its layout and clears them
 * again, in the ButterKnife Unbinder pattern. The constructor looks up each id under a root view
 * and casts it to the field's type. unbind nulls the same fields so the activity no longer holds
 * the views. The two must stay in step: every field set in the constructor has a matching null in
 * unbind, and unbind may run only once per binding.
 */
package io.dcloud.H5A9C1555.code.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a second unbind
   * is detected.
   */
  private PersonalInformationActivity target;

  /**
   * Convenience form for activities that searches the window's decor view. It must run after the
   * activity's content view is set, or the lookups fail.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every bound id under source. Each findRequiredViewAsType call throws an exception
   * naming the quoted field when the id is missing or the view is not of the given class. A layout
   * change that drops or retypes a view therefore fails here, at bind time.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    target.tvMoble = Utils.findRequiredViewAsType(source, R.id.tv_moble, "field 'tvMoble'", TextView.class);
    target.rlMoble = Utils.findRequiredViewAsType(source, R.id.rl_moble, "field 'rlMoble'", RelativeLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.rlSignature = Utils.findRequiredViewAsType(source, R.id.rl_signature, "field 'rlSignature'", RelativeLayout.class);
    target.rlPswd = Utils.findRequiredViewAsType(source, R.id.rl_pswd, "field 'rlPswd'", RelativeLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.tvChageMobile = Utils.findRequiredViewAsType(source, R.id.tv_chage_mobile, "field 'tvChageMobile'", TextView.class);
    target.tvChagePswd = Utils.findRequiredViewAsType(source, R.id.tv_chage_pswd, "field 'tvChagePswd'", TextView.class);
    target.tvJPush = Utils.findRequiredViewAsType(source, R.id.tv_jPush, "field 'tvJPush'", TextView.class);
    target.rlNotify = Utils.findRequiredViewAsType(source, R.id.rl_notify, "field 'rlNotify'", RelativeLayout.class);
    target.rel_over = Utils.findRequiredViewAsType(source, R.id.rel_over, "field 'rel_over'", RelativeLayout.class);
    target.user_agreement = Utils.findRequiredViewAsType(source, R.id.user_agreement, "field 'user_agreement'", RelativeLayout.class);
  }

  /**
   * Releases the view references. The target is cleared first, so any later call hits the guard
   * below instead of nulling the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same 24 fields as the constructor, in the same order. A field added there
    // needs a line here too.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.rlImage = null;
    target.tvName = null;
    target.rlName = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvMoble = null;
    target.rlMoble = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.tvSignature = null;
    target.tvLogout = null;
    target.rlSignature = null;
    target.rlPswd = null;
    target.ivLine = null;
    target.tvChageMobile = null;
    target.tvChagePswd = null;
    target.tvJPush = null;
    target.rlNotify = null;
    target.rel_over = null;
    target.user_agreement = null;
  }
}
