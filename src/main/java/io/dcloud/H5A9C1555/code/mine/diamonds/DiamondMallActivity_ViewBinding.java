/*
 * Fills DiamondMallActivity's eight @BindView fields from a root view and nulls them again on
 * unbind. The one-argument constructor takes the activity window's decor view as the root, so the
 * content view must already be set. Each lookup uses findRequiredViewAsType, which checks that the
 * view exists and has the requested class, and the description string names the field in its error
 * message. unbind clears target before nulling the fields.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class DiamondMallActivity_ViewBinding implements Unbinder {
  private DiamondMallActivity target;

  @UiThread
  public DiamondMallActivity_ViewBinding(DiamondMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiamondMallActivity_ViewBinding(DiamondMallActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.zuanshi = Utils.findRequiredViewAsType(source, R.id.zuanshi, "field 'zuanshi'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", RelativeLayout.class);
    target.titleRecharge = Utils.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", TextView.class);
    target.memberTrasure = Utils.findRequiredViewAsType(source, R.id.member_trasure, "field 'memberTrasure'", TextView.class);
    target.rlZs = Utils.findRequiredViewAsType(source, R.id.rl_zs, "field 'rlZs'", RelativeLayout.class);
    // The class passed here must match the field's declared type, since the result is assigned
    // without a further cast.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondMallActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.rl = null;
    target.zuanshi = null;
    target.rule = null;
    target.titleRecharge = null;
    target.memberTrasure = null;
    target.rlZs = null;
    target.viewPager = null;
  }
}
