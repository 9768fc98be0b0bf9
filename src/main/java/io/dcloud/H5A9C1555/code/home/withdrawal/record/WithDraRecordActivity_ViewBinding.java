/*
 * Butter Knife binding for WithDraRecordActivity. The constructor looks up five views by ID under
 * the given root and stores them in the activity's fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws if a view is missing or has a different type, and the
 * message names the field.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal.record;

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

public class WithDraRecordActivity_ViewBinding implements Unbinder {
  private WithDraRecordActivity target;

  @UiThread
  public WithDraRecordActivity_ViewBinding(WithDraRecordActivity target) {
    // With no explicit root given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDraRecordActivity_ViewBinding(WithDraRecordActivity target, View source) {
    this.target = target;

    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'rlTitle'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDraRecordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails at the check above.
    this.target = null;

    target.finish = null;
    target.name = null;
    target.rlTitle = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;
  }
}
