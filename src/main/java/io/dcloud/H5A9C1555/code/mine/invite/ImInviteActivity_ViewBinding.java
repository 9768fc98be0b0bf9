/*
 * Connects ImInviteActivity's five view fields to the views with matching ids under a root view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package io.dcloud.H5A9C1555.code.mine.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class ImInviteActivity_ViewBinding implements Unbinder {
  private ImInviteActivity target;

  @UiThread
  public ImInviteActivity_ViewBinding(ImInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImInviteActivity_ViewBinding(ImInviteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // field description goes into the exception that is thrown if the view is missing.
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImInviteActivity target = this.target;
    // unbind may run only once. A second call throws, because target is set to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are set to null, the activity's network callbacks find swipeToLoadLayout
    // null and skip stopping the spinners.
    target.tltle1 = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;
    target.txt = null;
    target.rlNoComment = null;
  }
}
