/*
 * Binds MoneyActivity's @BindView fields to the views of its layout for ButterKnife, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each field is looked up by its id and cast to its
 * declared type. unbind nulls every field and may run only once per binding.
 */
package io.dcloud.H5A9C1555.code.wallet;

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

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value afterwards marks the binding as cleared.
   */
  private MoneyActivity target;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // The decor view is the window's root, so every view placed by setContentView lies under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or its view has a different type. The layout must therefore hold all fifteen ids with
    // matching view types.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.leijiGet = Utils.findRequiredViewAsType(source, R.id.leiji_get, "field 'leijiGet'", TextView.class);
    target.llSy = Utils.findRequiredViewAsType(source, R.id.ll_sy, "field 'llSy'", LinearLayout.class);
    target.friendSendGet = Utils.findRequiredViewAsType(source, R.id.friend_send_get, "field 'friendSendGet'", TextView.class);
    target.friendQiangGet = Utils.findRequiredViewAsType(source, R.id.friend_qiang_get, "field 'friendQiangGet'", TextView.class);
    target.rlHb = Utils.findRequiredViewAsType(source, R.id.rl_hb, "field 'rlHb'", RelativeLayout.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", RelativeLayout.class);
    target.getMore = Utils.findRequiredViewAsType(source, R.id.get_more, "field 'getMore'", ImageView.class);
    target.allGet = Utils.findRequiredViewAsType(source, R.id.all_get, "field 'allGet'", TextView.class);
    target.getTime = Utils.findRequiredViewAsType(source, R.id.get_time, "field 'getTime'", TextView.class);
    target.rlline = Utils.findRequiredViewAsType(source, R.id.rlline, "field 'rlline'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.left = null;
    target.tltle1 = null;
    target.allMoney = null;
    target.leijiGet = null;
    target.llSy = null;
    target.friendSendGet = null;
    target.friendQiangGet = null;
    target.rlHb = null;
    target.llLine = null;
    target.lineView = null;
    target.ivTx = null;
    target.getMore = null;
    target.allGet = null;
    target.getTime = null;
    target.rlline = null;
  }
}
