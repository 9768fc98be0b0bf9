/*
 * Binds the views of the address editing screen to fields of EditorAddressActivity under
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and assigns
 * it to the activity, and unbind later clears those same fields. The binding keeps a reference to
 * the activity only from construction until the first unbind call.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class EditorAddressActivity_ViewBinding implements Unbinder {
  private EditorAddressActivity target;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's content hierarchy.
   */
  @UiThread
  public EditorAddressActivity_ViewBinding(EditorAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorAddressActivity_ViewBinding(EditorAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class. The quoted field name goes into that message.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.setLocation = Utils.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", RelativeLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind call hit the exception above
    // instead of clearing the fields again.
    EditorAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.delete = null;
    target.name = null;
    target.phoneNum = null;
    target.area = null;
    target.setLocation = null;
    target.location = null;
    target.isSelect = null;
    target.save = null;
  }
}
