/*
 * Connects MyCollectionActivity's view fields, including the swipe layout with its header, list
 * and footer, to views looked up by id, and sets them back to null on unbind. The activity's
 * network callbacks check swipeToLoadLayout for null because unbinding clears it.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup must return a view of the stated class or binding fails at once. The
    // recyclerView field is bound from the swipe_target id, the id the swipe layout uses for its
    // scrolling child.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.llVisible = Utils.findRequiredViewAsType(source, R.id.ll_visible, "field 'llVisible'", LinearLayout.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llExchange = Utils.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // Unbinding works only once; target is cleared first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are set to null, any code in the activity that still touches them must
    // check for null, as the swipe layout callbacks do.
    target.left = null;
    target.title = null;
    target.line = null;
    target.llVisible = null;
    target.llText = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.llExchange = null;
  }
}
