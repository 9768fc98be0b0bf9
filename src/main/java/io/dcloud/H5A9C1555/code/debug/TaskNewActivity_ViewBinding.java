/*
 * Binds the nine @BindView fields of TaskNewActivity to views under a root view, including llImage
 * from the ll_image id, and clears them on unbind. The single-argument constructor takes the
 * window decor view as that root. findRequiredViewAsType throws if an id is absent or its view is
 * of another class, so the layout must provide all nine with the declared types. The fields are
 * assigned directly, which requires them to be non-private in the activity.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class TaskNewActivity_ViewBinding implements Unbinder {
  private TaskNewActivity target;

  @UiThread
  public TaskNewActivity_ViewBinding(TaskNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskNewActivity_ViewBinding(TaskNewActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", ImageView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskNewActivity target = this.target;
    // Once the first unbind has nulled target, any later call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.finish = null;
    target.tltle1 = null;
    target.container = null;
    target.image = null;
    target.video = null;
    target.invite = null;
    target.store = null;
    target.llImage = null;
  }
}
