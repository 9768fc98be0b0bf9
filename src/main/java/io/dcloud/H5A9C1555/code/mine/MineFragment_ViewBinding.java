/*
 * Binds nine views from MineFragment's layout to the fragment's fields in the constructor and
 * clears them again in unbind. Each lookup goes through Butter Knife's findRequiredViewAsType,
 * which fails when a view id is missing or has the wrong type and names the field in its error.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Must be called on the UI thread with the root view that contains every bound id.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // R.id.swipe_target is bound to recyclerview; the quoted description is what the error shows
    // if this view is absent.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_SumMoney, "field 'tvSumMoney'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.chagePersionInformation = Utils.findRequiredViewAsType(source, R.id.chage_persion_information, "field 'chagePersionInformation'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.headVip = Utils.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so any later unbind reaches
    // the check above.
    this.target = null;

    // After this, every bound field in the fragment is null, and any code that still touches these
    // views must check for null first.
    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.tvId = null;
    target.tvSumMoney = null;
    target.nickname = null;
    target.chagePersionInformation = null;
    target.rlBg = null;
    target.ivImage = null;
    target.headVip = null;
  }
}
