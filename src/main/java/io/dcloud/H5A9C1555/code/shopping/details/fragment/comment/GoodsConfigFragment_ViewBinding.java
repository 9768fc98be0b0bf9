/*
 * Binds GoodsConfigFragment's three annotated fields to views in its inflated layout and clears
 * them again. The constructor looks each one up by id in source and casts it, failing if a view is
 * missing or of another type. unbind nulls the same fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.shopping.details.fragment.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.shopping.details.fragment.comment.view.ItemListView;

public class GoodsConfigFragment_ViewBinding implements Unbinder {
  private GoodsConfigFragment target;

  @UiThread
  public GoodsConfigFragment_ViewBinding(GoodsConfigFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when this lookup fails.
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ItemListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
  }
}
