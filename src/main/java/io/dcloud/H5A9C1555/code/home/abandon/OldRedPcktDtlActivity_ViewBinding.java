/*
 * Connects OldRedPcktDtlActivity's layout to its view fields and later releases them. The
 * constructor looks up each id under a source view, checks the found view against the field's
 * declared type and assigns it straight into the activity; unbind() nulls those same fields. The
 * two lists must stay in step, since a field added to only one of them is either never bound or
 * never released. The binding is used once: construct it, then call unbind a single time.
 */
package io.dcloud.H5A9C1555.code.home.abandon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.BottomScrollView;

public class OldRedPcktDtlActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind; a null value is what marks the binding
   * as already spent.
   */
  private OldRedPcktDtlActivity target;

  @UiThread
  public OldRedPcktDtlActivity_ViewBinding(OldRedPcktDtlActivity target) {
    // With no explicit root, the lookups search the activity's whole window through its decor
    // view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldRedPcktDtlActivity_ViewBinding(OldRedPcktDtlActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class ends the constructor with
    // an exception whose message names the quoted field, and any fields assigned before it stay
    // set.
    target.left1 = Utils.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", ImageView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.txData = Utils.findRequiredViewAsType(source, R.id.tx_data, "field 'txData'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.llGg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", RelativeLayout.class);
    target.ivgg = Utils.findRequiredViewAsType(source, R.id.ivgg, "field 'ivgg'", ImageView.class);
    target.rl0 = Utils.findRequiredViewAsType(source, R.id.rl_0, "field 'rl0'", RelativeLayout.class);
    target.ggWx = Utils.findRequiredViewAsType(source, R.id.gg_wx, "field 'ggWx'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.iv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    target.iv9 = Utils.findRequiredViewAsType(source, R.id.iv9, "field 'iv9'", ImageView.class);
    target.iv10 = Utils.findRequiredViewAsType(source, R.id.iv10, "field 'iv10'", ImageView.class);
    target.rlPeole = Utils.findRequiredViewAsType(source, R.id.rl_peole, "field 'rlPeole'", RelativeLayout.class);
    // The field rl is bound to the id rl_; the quoted text names the field, not the id.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.commentSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'commentSize'", TextView.class);
    target.rlLiuyan = Utils.findRequiredViewAsType(source, R.id.rl_liuyan, "field 'rlLiuyan'", RelativeLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // The view with this id must be an instance of the app's BottomScrollView, or the type check
    // fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", BottomScrollView.class);
    // Likewise, the refresh layout must be the support library's SwipeRefreshLayout class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.tall = Utils.findRequiredViewAsType(source, R.id.tall, "field 'tall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and clearing the field first makes a second call fail at the
    // guard instead of repeating the clearing.
    OldRedPcktDtlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the activity's references to its views, so it no longer holds them once the
    // layout is gone; the order of these lines has no effect.
    target.left1 = null;
    target.time = null;
    target.money = null;
    target.location = null;
    target.tltle1 = null;
    target.image = null;
    target.nickname = null;
    target.ivBj = null;
    target.rl1 = null;
    target.txData = null;
    target.rlData = null;
    target.container = null;
    target.llGg = null;
    target.ivgg = null;
    target.rl0 = null;
    target.ggWx = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.iv10 = null;
    target.rlPeole = null;
    target.rl = null;
    target.commentSize = null;
    target.rlLiuyan = null;
    target.expandableListView = null;
    target.mScrollView = null;
    target.swipeToLoadLayout = null;
    target.editext = null;
    target.send = null;
    target.tall = null;
  }
}
