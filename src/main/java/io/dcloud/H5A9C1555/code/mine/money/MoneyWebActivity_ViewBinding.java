/*
 * Wires the activity's web_view into its webView field, and unbind clears it again. The
 * one-argument constructor searches from the window's decor view, so it must run after the content
 * view has been set.
 */
package io.dcloud.H5A9C1555.code.mine.money;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MoneyWebActivity_ViewBinding implements Unbinder {
  private MoneyWebActivity target;

  @UiThread
  public MoneyWebActivity_ViewBinding(MoneyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyWebActivity_ViewBinding(MoneyWebActivity target, View source) {
    this.target = target;

    // Throws if the layout has no web_view or if that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
