/*
 * Binds ChageMobileActivity's fourteen view fields to its layout and nulls them on unbind, in the
 * ButterKnife Unbinder pattern. Binding must happen after the content view is set, and unbind may
 * run only once. The constructor and unbind cover the same fields, so a change to one needs the
 * other.
 */
package io.dcloud.H5A9C1555.code.mine.setting.moblie.chage;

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

public class ChageMobileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private ChageMobileActivity target;

  @UiThread
  public ChageMobileActivity_ViewBinding(ChageMobileActivity target) {
    // Searches the activity's decor view, which holds the inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChageMobileActivity_ViewBinding(ChageMobileActivity target, View source) {
    // Each lookup below throws with the quoted field name if the id is absent from the layout or
    // the view is not of the stated class. The activity therefore never receives a null here.
    this.target = target;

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
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChageMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws above instead of running again.
    this.target = null;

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
    target.tvNext = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.rlCode = null;
  }
}
