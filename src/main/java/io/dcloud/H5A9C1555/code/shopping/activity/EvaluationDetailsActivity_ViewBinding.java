/*
 * Connects twenty layout views to fields of EvaluationDetailsActivity for ButterKnife.
 * Construction looks up each view by id and stores it on the activity. unbind nulls every stored
 * field and drops the activity reference. Both are marked for the UI thread, and unbind succeeds
 * only once per binding.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class EvaluationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its already-cleared
   * marker.
   */
  private EvaluationDetailsActivity target;

  /**
   * Delegates with the decor view as the search root, which covers the activity's whole window
   * content.
   */
  @UiThread
  public EvaluationDetailsActivity_ViewBinding(EvaluationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationDetailsActivity_ViewBinding(EvaluationDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view found has a different class. A layout change that drops or retypes one of
    // these ids therefore fails when the binding is created, not later at a click.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The id here is rl_ while the field is rl, and the failure message quotes the field name.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txPraise = Utils.findRequiredViewAsType(source, R.id.tx_praise, "field 'txPraise'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.txComment = Utils.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.shopData = Utils.findRequiredViewAsType(source, R.id.shop_data, "field 'shopData'", TextView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", ImageView.class);
    target.txGoldCoin = Utils.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.rlShopData = Utils.findRequiredViewAsType(source, R.id.rl_shop_data, "field 'rlShopData'", RelativeLayout.class);
    target.writingReviews = Utils.findRequiredViewAsType(source, R.id.writing_reviews, "field 'writingReviews'", TextView.class);
    target.praiseNum = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.llPraiseClick = Utils.findRequiredViewAsType(source, R.id.ll_praise_click, "field 'llPraiseClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local before nulling this.target lets the remaining lines clear the
    // activity's fields after the binding has released it.
    EvaluationDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every bound field is null, so any activity code that reads them
    // after unbind gets a NullPointerException.
    target.left = null;
    target.line = null;
    target.rl = null;
    target.userImage = null;
    target.nickname = null;
    target.ll1 = null;
    target.time = null;
    target.txPraise = null;
    target.llPraise = null;
    target.txComment = null;
    target.shopData = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.txGoldCoin = null;
    target.rlShopData = null;
    target.writingReviews = null;
    target.praiseNum = null;
    target.isSelect = null;
    target.llPraiseClick = null;
  }
}
