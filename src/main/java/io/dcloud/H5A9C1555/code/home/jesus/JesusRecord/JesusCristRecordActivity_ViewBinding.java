/*
 * Butter Knife binding for JesusCristRecordActivity: the constructor looks up the four views by id
 * and assigns them to the activity's fields, and unbind clears those fields and the stored target.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class JesusCristRecordActivity_ViewBinding implements Unbinder {
  private JesusCristRecordActivity target;

  @UiThread
  public JesusCristRecordActivity_ViewBinding(JesusCristRecordActivity target) {
    // When only the activity is given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JesusCristRecordActivity_ViewBinding(JesusCristRecordActivity target, View source) {
    this.target = target;

    // The string names the field in the exception that is thrown when the id is missing or has
    // another type.
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JesusCristRecordActivity target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left1 = null;
    target.tltle1 = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
