/*
 * Looks up twelve views of PublicationEvaluationActivity by id and assigns them straight into its
 * package-visible fields, then sets them all to null on unbind. They run from the left and pull
 * views to the two rating views, the anonymous checkbox, the review text box and the product
 * image. The one-argument constructor uses the window's decor view as root, so it needs the
 * content view to be set already. The two-argument form accepts any root view.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.RatingView;

public class PublicationEvaluationActivity_ViewBinding implements Unbinder {
  private PublicationEvaluationActivity target;

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(PublicationEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicationEvaluationActivity_ViewBinding(PublicationEvaluationActivity target,
      View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", RelativeLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The activity's field is named RatingView like its type; here RatingView.class still means
    // the imported type, since the name is used as a field only through target.
    target.RatingView = Utils.findRequiredViewAsType(source, R.id.RatingView, "field 'RatingView'", RatingView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.rlEdittext = Utils.findRequiredViewAsType(source, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    // This is the picture grid that the activity fills with GridImageAdapter in init, so it must
    // be bound before initView runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chrildCbSelect = Utils.findRequiredViewAsType(source, R.id.chrild_cb_select, "field 'chrildCbSelect'", CheckBox.class);
    target.llAnonymous = Utils.findRequiredViewAsType(source, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
    target.RatingViewShop = Utils.findRequiredViewAsType(source, R.id.RatingView_shop, "field 'RatingViewShop'", RatingView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicationEvaluationActivity target = this.target;
    // Once unbind has run, target is null, so calling it a second time is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.pull = null;
    target.line = null;
    target.RatingView = null;
    target.view = null;
    target.rlEdittext = null;
    target.recyclerView = null;
    target.chrildCbSelect = null;
    target.llAnonymous = null;
    target.RatingViewShop = null;
    target.content = null;
    target.shopImage = null;
  }
}
