/*
 * Fills every @BindView field of HeroListActivity by finding its id under a root view and casting
 * it to the field's type, and sets them all back to null in unbind. The one-argument constructor
 * uses the window's decor view as that root, so it only works once the activity's content view is
 * in place. Binding is one-shot: after unbind the stored target is null, and a second unbind
 * throws.
 */
package io.dcloud.H5A9C1555.code.home.heroes;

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
import io.dcloud.H5A9C1555.code.view.view.NoScrollViewPager;

public class HeroListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields later; while it is set, this object keeps the activity
   * reachable.
   */
  private HeroListActivity target;

  @UiThread
  public HeroListActivity_ViewBinding(HeroListActivity target) {
    // Lookups start from the decor view, so any id in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeroListActivity_ViewBinding(HeroListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that error message. Fields assigned before a failing lookup stay
    // set.
    target.two = Utils.findRequiredViewAsType(source, R.id.two, "field 'two'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.nameWin3 = Utils.findRequiredViewAsType(source, R.id.name_win3, "field 'nameWin3'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", LinearLayout.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.nameWin1 = Utils.findRequiredViewAsType(source, R.id.name_win1, "field 'nameWin1'", TextView.class);
    target.three = Utils.findRequiredViewAsType(source, R.id.three, "field 'three'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.nameWin2 = Utils.findRequiredViewAsType(source, R.id.name_win2, "field 'nameWin2'", TextView.class);
    target.getText = Utils.findRequiredViewAsType(source, R.id.get_text, "field 'getText'", TextView.class);
    target.rlClick1 = Utils.findRequiredViewAsType(source, R.id.rl_click1, "field 'rlClick1'", RelativeLayout.class);
    target.redText = Utils.findRequiredViewAsType(source, R.id.red_text, "field 'redText'", TextView.class);
    target.rlClick2 = Utils.findRequiredViewAsType(source, R.id.rl_click2, "field 'rlClick2'", RelativeLayout.class);
    target.invitationText = Utils.findRequiredViewAsType(source, R.id.invitation_text, "field 'invitationText'", TextView.class);
    target.rlClick3 = Utils.findRequiredViewAsType(source, R.id.rl_click3, "field 'rlClick3'", RelativeLayout.class);
    target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.texts = Utils.findRequiredViewAsType(source, R.id.texts, "field 'texts'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroListActivity target = this.target;
    // Guards against a repeat call, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a call that returns early
    // leaves the guard armed.
    this.target = null;

    // Setting each view field to null lets the views be released with the window while the
    // activity object itself lives on.
    target.two = null;
    target.rlTwo = null;
    target.nameWin3 = null;
    target.finish = null;
    target.one = null;
    target.rlOne = null;
    target.nameWin1 = null;
    target.three = null;
    target.rlThree = null;
    target.nameWin2 = null;
    target.getText = null;
    target.rlClick1 = null;
    target.redText = null;
    target.rlClick2 = null;
    target.invitationText = null;
    target.rlClick3 = null;
    target.allText = null;
    target.rlAll = null;
    target.ll1 = null;
    target.ranking = null;
    target.texts = null;
    target.ll = null;
    target.viewPager = null;
  }
}
