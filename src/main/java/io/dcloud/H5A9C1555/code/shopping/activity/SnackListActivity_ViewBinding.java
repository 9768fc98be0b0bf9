/*
 * Binds twenty views of SnackListActivity by id into its fields and clears them on unbind, in the
 * same Unbinder pattern as the ShopLocationActivity binding class. The layout must contain every
 * id listed, because each lookup requires its view. That includes my_list as a
 * LoadMoreRecyclerView and ll_search, rel_search and rl_search as RelativeLayouts.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.LoadMoreRecyclerView;

public class SnackListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null once unbind has run, and that null guards
   * against a second unbind.
   */
  private SnackListActivity target;

  @UiThread
  public SnackListActivity_ViewBinding(SnackListActivity target) {
    // Searches from the window's decor view, so the activity's layout has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnackListActivity_ViewBinding(SnackListActivity target, View source) {
    this.target = target;

    // Each call looks up the id under source and casts the view to the stated class. The quoted
    // field name identifies the field in the error raised when the view is absent.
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
    // mListView takes the my_list id, so that view must be a LoadMoreRecyclerView for the cast to
    // succeed.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'mListView'", LoadMoreRecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and then clears it before touching the fields. A second call therefore throws
    // IllegalStateException, and @CallSuper obliges overriding subclasses to call this.
    SnackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to these views through the activity's fields sees null.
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
  }
}
