/*
 * Binds the views of a BroadSeeFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view by its resource id inside the given root view, casts it to the
 * stated widget class and stores it on the target. unbind nulls the same fields and drops the
 * target reference. The two must run in that order, and unbind only once, because a second call
 * throws.
 */
package io.dcloud.H5A9C1555.code.publish.release.see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can release all of its bound views through a
 * single unbind call.
 */
public class BroadSeeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it stays non-null from construction until unbind, which uses null to mean
   * the bindings are already released.
   */
  private BroadSeeFragment target;

  /**
   * Must run on the UI thread with the inflated root as source; if a lookup below throws, the
   * fields assigned on earlier lines stay set and construction fails.
   */
  @UiThread
  public BroadSeeFragment_ViewBinding(BroadSeeFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with an exception
    // whose message quotes the field description. The class argument decides the cast, so headImg
    // is held as a LinearLayout and llLocation as a RelativeLayout.
    target.recyclerViewButton = Utils.findRequiredViewAsType(source, R.id.recyclerView_button, "field 'recyclerViewButton'", RecyclerView.class);
    target.tx = Utils.findRequiredViewAsType(source, R.id.tx, "field 'tx'", TextView.class);
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", LinearLayout.class);
    target.txLink = Utils.findRequiredViewAsType(source, R.id.tx_link, "field 'txLink'", EditText.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.txAll = Utils.findRequiredViewAsType(source, R.id.tx_all, "field 'txAll'", TextView.class);
    target.rlRlAll = Utils.findRequiredViewAsType(source, R.id.rl_rl_all, "field 'rlRlAll'", RelativeLayout.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.packedNum = Utils.findRequiredViewAsType(source, R.id.packed_num, "field 'packedNum'", TextView.class);
    target.rlPacked = Utils.findRequiredViewAsType(source, R.id.rl_packed, "field 'rlPacked'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tv_red_num, "field 'tvRedNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadSeeFragment target = this.target;
    // A second unbind on the same object reaches this check and throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call trips the guard above.
    this.target = null;

    // Nulls every field the constructor set so the fragment no longer references these views; keep
    // this list in step with the constructor when a binding is added or removed.
    target.recyclerViewButton = null;
    target.tx = null;
    target.editext = null;
    target.recyclerView = null;
    target.headImg = null;
    target.txLink = null;
    target.tvLink = null;
    target.rlLink = null;
    target.txAll = null;
    target.rlRlAll = null;
    target.select = null;
    target.rlLabel = null;
    target.packedNum = null;
    target.rlPacked = null;
    target.ivLocation = null;
    target.textLocation = null;
    target.tvLeft = null;
    target.llLocation = null;
    target.tvPull = null;
    target.scrollView = null;
    target.tvRedNum = null;
  }
}
