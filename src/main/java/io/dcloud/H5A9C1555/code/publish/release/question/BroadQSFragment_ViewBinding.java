/*
 * Binds the view fields of BroadQSFragment from an inflated layout, and clears them again with the
 * Butter Knife Unbinder contract. The constructor looks up each id in source, casts it, and
 * assigns it straight onto the fragment's fields. unbind then sets those same fields to null. The
 * constructor has to run first, and unbind may be called only once; a second call throws.
 */
package io.dcloud.H5A9C1555.code.publish.release.question;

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

import io.dcloud.H5A9C1555.R;

public class BroadQSFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null here means the bindings are already cleared, which
   * is the state unbind checks for.
   */
  private BroadQSFragment target;

  @UiThread
  public BroadQSFragment_ViewBinding(BroadQSFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs, "field 'tvQs'", TextView.class);
    target.edQuestion = Utils.findRequiredViewAsType(source, R.id.ed_question, "field 'edQuestion'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    target.ivSubtract = Utils.findRequiredViewAsType(source, R.id.iv_subtract, "field 'ivSubtract'", ImageView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvEndtimeTile = Utils.findRequiredViewAsType(source, R.id.tv_endtime_tile, "field 'tvEndtimeTile'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimeButton = Utils.findRequiredViewAsType(source, R.id.rl_time_button, "field 'rlTimeButton'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so the fields can still be cleared after this.target is set to null.
    BroadQSFragment target = this.target;
    // A repeated unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds the views of this layout after
    // unbind.
    target.tvType = null;
    target.select = null;
    target.rlTab = null;
    target.tvTitle = null;
    target.edTitle = null;
    target.tvTitleNum = null;
    target.tvQs = null;
    target.edQuestion = null;
    target.recyclerView = null;
    target.edMoney = null;
    target.ivSubtract = null;
    target.tvPeopleNum = null;
    target.ivAdd = null;
    target.tvEndtimeTile = null;
    target.ivTime = null;
    target.rlTimeButton = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvAllMoney = null;
    target.tvPull = null;
  }
}
