/*
 * Binds the consultation history screen's back control, title, list and swipe layout to the
 * activity's fields by id, and nulls them on unbind. Unless a root is passed in, lookups search
 * from the window's decor view, so the content view must be set first.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class ConsultativeHistoryActivity_ViewBinding implements Unbinder {
  private ConsultativeHistoryActivity target;

  @UiThread
  public ConsultativeHistoryActivity_ViewBinding(ConsultativeHistoryActivity target) {
    // Defaults the search root to the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultativeHistoryActivity_ViewBinding(ConsultativeHistoryActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The list is found under swipe_target, the id SwipeToLoadLayout expects on its scrolling
    // child.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultativeHistoryActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
