/*
 * Binds the views of ShopLocationActivity by id into its annotated fields and clears them again,
 * following ButterKnife's Unbinder contract. The constructors assign every field once, and unbind
 * sets them all to null. After that, the activity's network callbacks see swipeToLoadLayout as
 * null and return early without touching the views.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class ShopLocationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that null is how a second
   * unbind is detected.
   */
  private ShopLocationActivity target;

  @UiThread
  public ShopLocationActivity_ViewBinding(ShopLocationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content layout must
    // already be set when this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLocationActivity_ViewBinding(ShopLocationActivity target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. The quoted
    // field name labels the error if the view is missing.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.imgTitle, "field 'imgTitle'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tvCenter, "field 'tvCenter'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", ImageView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes and clears target before nulling the fields, so a repeated call fails with
    // IllegalStateException instead of running twice. Because of @CallSuper, a subclass that
    // overrides unbind must call this version.
    ShopLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.line = null;
    target.imgTitle = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.tvRight = null;
    target.view = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
  }
}
