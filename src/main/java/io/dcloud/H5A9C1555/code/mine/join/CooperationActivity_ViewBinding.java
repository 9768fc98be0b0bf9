/*
 * Connects CooperationActivity's annotated fields to the views in its layout and later clears
 * them. The one-argument constructor searches from the window's decor view, and the two-argument
 * one searches from any given root view. Each lookup must find a view of the declared type, or it
 * fails at once with a message naming the field. Calling unbind releases every reference, and
 * calling it a second time throws.
 */
package io.dcloud.H5A9C1555.code.mine.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class CooperationActivity_ViewBinding implements Unbinder {
  private CooperationActivity target;

  @UiThread
  public CooperationActivity_ViewBinding(CooperationActivity target) {
    // The search root is the activity's whole decor view, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationActivity_ViewBinding(CooperationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.txHz = Utils.findRequiredViewAsType(source, R.id.tx_hz, "field 'txHz'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.txType = Utils.findRequiredViewAsType(source, R.id.tx_type, "field 'txType'", TextView.class);
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    target.rlEdit2 = Utils.findRequiredViewAsType(source, R.id.rl_edit2, "field 'rlEdit2'", RelativeLayout.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CooperationActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of being silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.left1 = null;
    target.tltle1 = null;
    target.txHz = null;
    target.edit = null;
    target.rlEdit = null;
    target.txType = null;
    target.edit2 = null;
    target.rlEdit2 = null;
    target.ok = null;
  }
}
