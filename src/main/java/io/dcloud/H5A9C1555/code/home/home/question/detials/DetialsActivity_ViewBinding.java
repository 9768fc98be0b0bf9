/*
 * Finds eight views in the activity's layout by id and stores each one in a field of the activity,
 * then sets those fields back to null when unbinding. Either constructor does the lookup at once,
 * so the layout must already be in place. The stored target lets unbind run only once.
 */
package io.dcloud.H5A9C1555.code.home.home.question.detials;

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

public class DetialsActivity_ViewBinding implements Unbinder {
  private DetialsActivity target;

  @UiThread
  public DetialsActivity_ViewBinding(DetialsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the content the activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetialsActivity_ViewBinding(DetialsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class, so a layout change fails here and not later as a null field.
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list field is found under the id swipe_target, not under an id that matches its name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetialsActivity target = this.target;
    // The stored target is cleared before the fields, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFinish = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tvMessage = null;
    target.rootView = null;
    target.rlAnswer = null;
    target.rlShare = null;
  }
}
