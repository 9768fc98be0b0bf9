/*
 * Binds FollowMeFragment's nine view fields by id from the inflated source view and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, which fails if a view is
 * missing or has another type, so the layout must contain all nine. The fragment gets this binding
 * through ButterKnife.bind and calls unbind from onDestroyView. unbind nulls every field and the
 * stored target, so later callbacks see null views, which followMeResult and stopRefresh check
 * for.
 */
package io.dcloud.H5A9C1555.code.mine.collect.fragment.followme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class FollowMeFragment_ViewBinding implements Unbinder {
  private FollowMeFragment target;

  @UiThread
  public FollowMeFragment_ViewBinding(FollowMeFragment target, View source) {
    this.target = target;

    // RecyclerView is bound from the swipe_target id, the child that SwipeToLoadLayout drives.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.ivClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMeFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.llBg = null;
    target.edName = null;
    target.ivClean = null;
    target.rlSearch = null;
    target.txShow = null;
    target.ivNo = null;
    target.rlNoComment = null;
  }
}
