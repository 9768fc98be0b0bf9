/*
 * Butter Knife view binding for MyGoldCoinActivity: the constructor looks up each bound view id in
 * a source view and stores it in the matching activity field, and unbind clears them.
 * findRequiredViewAsType throws when an id is absent or names a view of another type, so the
 * layout must contain every id listed here. The single-argument constructor binds against the
 * activity window's decor view, so the content view must be set first.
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

public class MyGoldCoinActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * spent.
   */
  private MyGoldCoinActivity target;

  @UiThread
  public MyGoldCoinActivity_ViewBinding(MyGoldCoinActivity target) {
    // Delegates with the decor view, which holds the whole layout, as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldCoinActivity_ViewBinding(MyGoldCoinActivity target, View source) {
    this.target = target;

    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.headVip = Utils.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", LinearLayout.class);
    target.shopBigImage = Utils.findRequiredViewAsType(source, R.id.shop_big_image, "field 'shopBigImage'", ImageView.class);
    // The RecyclerView is found by the swipe_target id, not by an id matching the field name.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.txGoldCoin = Utils.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.rlBigImage = Utils.findRequiredViewAsType(source, R.id.rl_big_image, "field 'rlBigImage'", RelativeLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  /**
   * May be called only once; a second call throws IllegalStateException because target is cleared
   * on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyGoldCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets them be collected once the activity is gone; any later
    // access to these fields sees null.
    target.left = null;
    target.title = null;
    target.ivImage = null;
    target.headVip = null;
    target.nickname = null;
    target.rl = null;
    target.rlData = null;
    target.shopBigImage = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.line = null;
    target.txGoldCoin = null;
    target.line2 = null;
    target.rlBigImage = null;
    target.view = null;
    target.llText = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
  }
}
