/*
 * Connects VersionIntroductionActivity's four annotated view fields to their layout views, and
 * clears them again. The one-argument constructor finds them under the window's decor view, and
 * each lookup throws if the id is missing or has another type. unbind sets each field and the
 * target to null, and a second call throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class VersionIntroductionActivity_ViewBinding implements Unbinder {
  private VersionIntroductionActivity target;

  @UiThread
  public VersionIntroductionActivity_ViewBinding(VersionIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionIntroductionActivity_ViewBinding(VersionIntroductionActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // initRecyclerView sets the adapter and layout manager on this field, so this binding must
    // already be in place when it runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionIntroductionActivity target = this.target;
    // Guards against a double unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.line = null;
    target.recyclerView = null;
  }
}
