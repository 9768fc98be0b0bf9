/*
 * Connects each @BindView field of MyInvitationActivity to the view with the matching id inside a
 * source view, and clears all of them again on unbind. Each field assigned in the constructor is
 * set back to null in unbind, so a new bound field needs a line in both places.
 */
package io.dcloud.H5A9C1555.code.mine.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is null after unbind, which marks the binding as used up.
   */
  private MyInvitationActivity target;

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    // With no source view given, the ids are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing or the view has the
    // wrong type.
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.nowGet = Utils.findRequiredViewAsType(source, R.id.now_get, "field 'nowGet'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
    target.getFriendMoney = Utils.findRequiredViewAsType(source, R.id.get_friend_money, "field 'getFriendMoney'", TextView.class);
    target.friendSendMoney = Utils.findRequiredViewAsType(source, R.id.friend_send_money, "field 'friendSendMoney'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'button'", Button.class);
    target.rlInvita = Utils.findRequiredViewAsType(source, R.id.rl_invita, "field 'rlInvita'", RelativeLayout.class);
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.llSy = Utils.findRequiredViewAsType(source, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.di = Utils.findRequiredViewAsType(source, R.id.di, "field 'di'", RelativeLayout.class);
    // View is a plain View, so it is looked up without a type cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llEx = Utils.findRequiredViewAsType(source, R.id.ll_ex, "field 'llEx'", RelativeLayout.class);
    target.containertt2 = Utils.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the check above.
    this.target = null;

    target.tltle1 = null;
    target.nowGet = null;
    target.save = null;
    target.getFriendMoney = null;
    target.friendSendMoney = null;
    target.button = null;
    target.rlInvita = null;
    target.left1 = null;
    target.llSy = null;
    target.ll = null;
    target.di = null;
    target.view = null;
    target.llEx = null;
    target.containertt2 = null;
  }
}
