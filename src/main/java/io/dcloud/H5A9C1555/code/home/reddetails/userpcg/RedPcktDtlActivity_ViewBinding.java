/*
 * Connects the view fields of RedPcktDtlActivity to the views in its layout, and disconnects them
 * again. The one-argument constructor searches from the activity window's decor view, so it has to
 * run after the content view is set. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws if an id is missing or its view has another type. unbind sets every bound field and the
 * stored target to null, and a second unbind call throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.userpcg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class RedPcktDtlActivity_ViewBinding implements Unbinder {
  private RedPcktDtlActivity target;

  @UiThread
  public RedPcktDtlActivity_ViewBinding(RedPcktDtlActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPcktDtlActivity_ViewBinding(RedPcktDtlActivity target, View source) {
    this.target = target;

    // Ids and field names don't always match: txMoney reads R.id.money, recyclerView reads
    // R.id.swipe_target, and ivComment is bound as a TextView. The quoted string is used only in
    // the error message.
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.txMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'txMoney'", TextView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", TextView.class);
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'ivReward'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.bsMoney = Utils.findRequiredViewAsType(source, R.id.bs_money, "field 'bsMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPcktDtlActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a second call fail at the check above.
    this.target = null;

    // Every field bound in the constructor is set to null here, so a field added to the
    // constructor must be added here as well.
    target.finish = null;
    target.txMoney = null;
    target.rlShare = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.ivComment = null;
    target.ivReward = null;
    target.rootView = null;
    target.rlBottom = null;
    target.time = null;
    target.bsMoney = null;
  }
}
