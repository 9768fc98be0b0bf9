/*
 * Connects the three @BindView fields of ChageNickNameActivity to their views. The one-argument
 * constructor searches the activity window's decor view. unbind nulls the fields again.
 */
package io.dcloud.H5A9C1555.code.mine.setting.name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class ChageNickNameActivity_ViewBinding implements Unbinder {
  private ChageNickNameActivity target;

  @UiThread
  public ChageNickNameActivity_ViewBinding(ChageNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChageNickNameActivity_ViewBinding(ChageNickNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has another type, so
    // all three ids must exist in the layout.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChageNickNameActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvRight = null;
    target.edName = null;
  }
}
