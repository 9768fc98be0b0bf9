/*
 * Looks up five views of a VideoActivity by resource id, stores them in its fields, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any root view it is given. findRequiredViewAsType is
 * handed the field name, so a missing or wrongly typed view can be reported by that name.
 */
package io.dcloud.H5A9C1555.code.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.library.CustomJzvd.MyJzvdStd;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind call hits the null check above
    // and throws.
    this.target = null;

    target.title = null;
    target.line = null;
    target.jzVideo = null;
    target.left = null;
    target.finish = null;
  }
}
