/*
 * Binds the task-detail activity's view fields to views in an inflated layout, and clears them
 * again, following the ButterKnife Unbinder pattern. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor looks up each id under that
 * root and casts it to the field's declared type, throwing if a required view is missing or of
 * another class. After unbind every bound field on the activity is null, so the binding no longer
 * holds any view, and a second unbind throws.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimerView;

public class TaskDetialActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; null after unbind, which marks the
   * bindings as cleared.
   */
  private TaskDetialActivity target;

  @UiThread
  public TaskDetialActivity_ViewBinding(TaskDetialActivity target) {
    // The decor view is the top of the window's hierarchy, so every id in the content layout is
    // reachable; the layout must already be set on the activity, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetialActivity_ViewBinding(TaskDetialActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the id is absent or the view has
    // another type.
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.tvAcceptTask = Utils.findRequiredViewAsType(source, R.id.tv_accept_task, "field 'tvAcceptTask'", TextView.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rl_answer, "field 'rlAnswer'", RelativeLayout.class);
    // swipe_target, swipe_refresh_header and swipe_load_more_footer are the child ids
    // SwipeToLoadLayout itself looks for, so renaming them in the layout breaks that widget as
    // well as this binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.llCommint = Utils.findRequiredViewAsType(source, R.id.ll_commint, "field 'llCommint'", LinearLayout.class);
    target.tvTaskOrder = Utils.findRequiredViewAsType(source, R.id.tv_task_order, "field 'tvTaskOrder'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.snapUpTimerView, "field 'timerView'", SnapUpTimerView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetialActivity target = this.target;
    // A repeated call fails loudly instead of silently nulling an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.llComment = null;
    target.llChat = null;
    target.tvAcceptTask = null;
    target.rlAnswer = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlFinish = null;
    target.tvTitle = null;
    target.rootView = null;
    target.llCommint = null;
    target.tvTaskOrder = null;
    target.timerView = null;
    target.ivChat = null;
    target.tvChat = null;
    target.swipeLoadMoreFooter = null;
    target.swipeRefreshHeader = null;
    target.rlShare = null;
  }
}
