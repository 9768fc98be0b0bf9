/*
 * Connects a TaskFragment to the views of its inflated layout, and later disconnects it. The
 * constructor finds each view by resource id inside source and stores it in the matching fragment
 * field, so it must run after the layout exists and before the fragment uses those fields. unbind
 * reverses this by nulling every field and the stored target. The two calls pair one to one, and a
 * second unbind throws.
 */
package io.dcloud.H5A9C1555.code.home.home.task;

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

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it; unbind uses that null
   * to detect bindings that are already cleared.
   */
  private TaskFragment target;

  /**
   * Each lookup uses Butter Knife's findRequiredViewAsType, which throws when source has no view
   * with that id or the view is not of the given class. The quoted field name only feeds that
   * error message. A layout missing any of these ids therefore fails here, not later.
   */
  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.xrecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'xrecyclerView'", RecyclerView.class);
    // yrecyclerView is bound to the swipe_target id rather than an id named after the field, so
    // renaming either side must keep this pairing.
    target.yrecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'yrecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", RelativeLayout.class);
    target.ivSelected1 = Utils.findRequiredViewAsType(source, R.id.iv_selected1, "field 'ivSelected1'", ImageView.class);
    target.llIv1 = Utils.findRequiredViewAsType(source, R.id.ll_iv1, "field 'llIv1'", LinearLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.rlItem1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rlItem1'", RelativeLayout.class);
    target.ivSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_selected2, "field 'ivSelected2'", ImageView.class);
    target.llIv2 = Utils.findRequiredViewAsType(source, R.id.ll_iv2, "field 'llIv2'", LinearLayout.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.rlItem2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rlItem2'", RelativeLayout.class);
    target.ivSelected3 = Utils.findRequiredViewAsType(source, R.id.iv_selected3, "field 'ivSelected3'", ImageView.class);
    target.llIv3 = Utils.findRequiredViewAsType(source, R.id.ll_iv3, "field 'llIv3'", LinearLayout.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.rlItem3 = Utils.findRequiredViewAsType(source, R.id.rl_item3, "field 'rlItem3'", RelativeLayout.class);
    target.ivSelected4 = Utils.findRequiredViewAsType(source, R.id.iv_selected4, "field 'ivSelected4'", ImageView.class);
    target.llIv4 = Utils.findRequiredViewAsType(source, R.id.ll_iv4, "field 'llIv4'", LinearLayout.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tvText4'", TextView.class);
    target.rlItem4 = Utils.findRequiredViewAsType(source, R.id.rl_item4, "field 'rlItem4'", RelativeLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  /**
   * Clears target before the fields, so a repeated call finds null and throws. Any subclass
   * override must call this version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the fragment from holding these views after unbinding.
    // Code that reads these fields after unbind sees null.
    target.xrecyclerView = null;
    target.yrecyclerView = null;
    target.swipeToLoadLayout = null;
    target.llBg = null;
    target.ivSelected1 = null;
    target.llIv1 = null;
    target.tvText1 = null;
    target.rlItem1 = null;
    target.ivSelected2 = null;
    target.llIv2 = null;
    target.tvText2 = null;
    target.rlItem2 = null;
    target.ivSelected3 = null;
    target.llIv3 = null;
    target.tvText3 = null;
    target.rlItem3 = null;
    target.ivSelected4 = null;
    target.llIv4 = null;
    target.tvText4 = null;
    target.rlItem4 = null;
    target.rlNoComment = null;
  }
}
