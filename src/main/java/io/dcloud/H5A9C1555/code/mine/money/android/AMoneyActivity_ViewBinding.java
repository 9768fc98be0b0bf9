/*
 * Binds each @BindView field of AMoneyActivity to its view by id and clears every one of them on
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Both write the same 17 fields, in the same order as they are later
 * nulled.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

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
import io.dcloud.H5A9C1555.code.view.view.LineView;

public class AMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AMoneyActivity target;

  @UiThread
  public AMoneyActivity_ViewBinding(AMoneyActivity target) {
    // Binding from the decor view needs setContentView to have run first, or the lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AMoneyActivity_ViewBinding(AMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view is not of the given class, and the quoted field name appears in that message.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvWithdra = Utils.findRequiredViewAsType(source, R.id.tv_withdra, "field 'tvWithdra'", TextView.class);
    target.tvTodayGold = Utils.findRequiredViewAsType(source, R.id.tv_today_gold, "field 'tvTodayGold'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.tvYesterdayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_money, "field 'tvYesterdayMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_Invitation, "field 'tvInvitation'", TextView.class);
    target.rlEntrance = Utils.findRequiredViewAsType(source, R.id.rl_Entrance, "field 'rlEntrance'", RelativeLayout.class);
    target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'ivLine1'", ImageView.class);
    // LineView is the app's custom chart view, so the layout must declare that class for this id.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMoneyActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any later use of a field
    // gives a NullPointerException.
    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvAllMoney = null;
    target.tvWithdra = null;
    target.tvTodayGold = null;
    target.tvScale = null;
    target.tvYesterdayMoney = null;
    target.llMoney = null;
    target.tv1 = null;
    target.tvSign = null;
    target.tv2 = null;
    target.tvInvitation = null;
    target.rlEntrance = null;
    target.ivLine1 = null;
    target.lineView = null;
    target.tvDetail = null;
  }
}
