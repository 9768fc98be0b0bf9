/*
 * Butter Knife binding for NoticeActivity: the constructor looks up each annotated view by id
 * under a root view (the window's decor view by default) and assigns it to the matching activity
 * field, failing if a view is missing or of the wrong type. unbind clears the same fields.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Searching the whole window only finds the views after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.txLink = Utils.findRequiredViewAsType(source, R.id.tx_link, "field 'txLink'", EditText.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.sendNotice = Utils.findRequiredViewAsType(source, R.id.send_notice, "field 'sendNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // Bindings can be cleared only once, because the first unbind nulls target and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.tltle1 = null;
    target.txLink = null;
    target.rlLink = null;
    target.sendNotice = null;
  }
}
