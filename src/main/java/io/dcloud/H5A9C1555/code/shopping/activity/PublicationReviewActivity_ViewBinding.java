/*
 * Binds the publication review screen's views to its fields and clears them again. The constructor
 * looks up each id under a root view and stores the result in the matching field of the activity.
 * unbind nulls those fields and can run only once.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.RatingView;

public class PublicationReviewActivity_ViewBinding implements Unbinder {
  private PublicationReviewActivity target;

  @UiThread
  public PublicationReviewActivity_ViewBinding(PublicationReviewActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationReviewActivity_ViewBinding(PublicationReviewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field name if the id is absent or the view is of
    // another type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.RatingView = Utils.findRequiredViewAsType(source, R.id.RatingView, "field 'RatingView'", RatingView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.rlEdittext = Utils.findRequiredViewAsType(source, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind stop at the check above instead of
    // nulling the fields twice.
    this.target = null;

    target.left = null;
    target.pull = null;
    target.line = null;
    target.RatingView = null;
    target.view = null;
    target.rlEdittext = null;
    target.recyclerView = null;
  }
}
