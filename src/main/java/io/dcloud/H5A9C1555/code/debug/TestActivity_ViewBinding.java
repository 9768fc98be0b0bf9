/*
 * Binds TestActivity's single EditText: the constructor finds msg_rec under the given view, or
 * under the window's decor view, checks that it is an EditText and assigns it to msgRec, and
 * unbind() nulls that field again.
 */
package io.dcloud.H5A9C1555.code.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.msgRec = Utils.findRequiredViewAsType(source, R.id.msg_rec, "field 'msgRec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // unbind works once; the target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRec = null;
  }
}
