/*
 * Binds each view field of SnackSpecialActivity to the view with its id under a root view, and
 * sets those fields back to null on unbind. The activity's click, search and list code reads views
 * only through these fields.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class SnackSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SnackSpecialActivity target;

  @UiThread
  public SnackSpecialActivity_ViewBinding(SnackSpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnackSpecialActivity_ViewBinding(SnackSpecialActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the
    // quoted field name in the error rather than leaving the field null.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.imgBrand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    target.linBrand = Utils.findRequiredViewAsType(source, R.id.lin_brand, "field 'linBrand'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.linPrice = Utils.findRequiredViewAsType(source, R.id.lin_price, "field 'linPrice'", LinearLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.relSearch = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnackSpecialActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still runs, such as network callbacks that check
    // swipeToLoadLayout for null, sees null fields.
    target.left = null;
    target.title = null;
    target.line = null;
    target.tvBrand = null;
    target.imgBrand = null;
    target.linBrand = null;
    target.tvPrice = null;
    target.imgUp = null;
    target.imgDown = null;
    target.linPrice = null;
    target.edSearch = null;
    target.imgSearch = null;
    target.relSearch = null;
    target.llSearch = null;
    target.img = null;
    target.mListView = null;
    target.rlSearch = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
    target.swipeToLoadLayout = null;
  }
}
