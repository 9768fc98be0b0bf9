/*
 * Connects the fields of a BroadTaskFragment to the views of its layout and releases them again.
 * The constructor resolves each resource id inside the supplied root view, casts the result to the
 * requested widget class and assigns it to the fragment. unbind later nulls every one of those
 * fields and forgets the fragment. Calls must come in that order, and unbind may run only once,
 * because a second call throws.
 */
package io.dcloud.H5A9C1555.code.publish.release.task;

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

import io.dcloud.H5A9C1555.R;

/**
 * Handed to the fragment as an Unbinder so it can clear all of its view references with one call.
 */
public class BroadTaskFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null means unbind has already run.
   */
  private BroadTaskFragment target;

  /**
   * Must run on the UI thread with the inflated root view. Every lookup below is required, so a
   * layout that lacks any id aborts construction with an exception after the earlier fields have
   * already been assigned.
   */
  @UiThread
  public BroadTaskFragment_ViewBinding(BroadTaskFragment target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message when a lookup fails; it names
    // the field, not the view id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvQs = Utils.findRequiredViewAsType(source, R.id.tv_qs, "field 'tvQs'", TextView.class);
    target.edTask = Utils.findRequiredViewAsType(source, R.id.ed_task, "field 'edTask'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvQsAsk = Utils.findRequiredViewAsType(source, R.id.tv_qs_ask, "field 'tvQsAsk'", TextView.class);
    target.edAsk = Utils.findRequiredViewAsType(source, R.id.ed_ask, "field 'edAsk'", EditText.class);
    target.recyclerViewAsk = Utils.findRequiredViewAsType(source, R.id.recyclerView_ask, "field 'recyclerViewAsk'", RecyclerView.class);
    // The three link inputs, the add icon, the delete icons and the rows that wrap the second and
    // third links are all bound unconditionally, whatever their visibility in the layout.
    target.edLink1 = Utils.findRequiredViewAsType(source, R.id.ed_link_1, "field 'edLink1'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.edLink2 = Utils.findRequiredViewAsType(source, R.id.ed_link_2, "field 'edLink2'", EditText.class);
    target.ivDelete1 = Utils.findRequiredViewAsType(source, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
    target.llEd1 = Utils.findRequiredViewAsType(source, R.id.ll_ed_1, "field 'llEd1'", LinearLayout.class);
    target.edLink3 = Utils.findRequiredViewAsType(source, R.id.ed_link_3, "field 'edLink3'", EditText.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
    target.llEd2 = Utils.findRequiredViewAsType(source, R.id.ll_ed_2, "field 'llEd2'", LinearLayout.class);
    target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
    // Subtract and add icons sit on either side of the task-count and people-count displays.
    target.ivTaskSubtract = Utils.findRequiredViewAsType(source, R.id.iv_task_subtract, "field 'ivTaskSubtract'", ImageView.class);
    // ivTaskNum is cast to TextView, as its class argument says, even though the iv-prefixed
    // fields around it are ImageViews.
    target.ivTaskNum = Utils.findRequiredViewAsType(source, R.id.iv_task_num, "field 'ivTaskNum'", TextView.class);
    target.ivTaskAdd = Utils.findRequiredViewAsType(source, R.id.iv_task_add, "field 'ivTaskAdd'", ImageView.class);
    target.ivPeopleSubtract = Utils.findRequiredViewAsType(source, R.id.iv_people_subtract, "field 'ivPeopleSubtract'", ImageView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.ivPeopleAdd = Utils.findRequiredViewAsType(source, R.id.iv_people_add, "field 'ivPeopleAdd'", ImageView.class);
    target.tvEndtimeTile = Utils.findRequiredViewAsType(source, R.id.tv_endtime_tile, "field 'tvEndtimeTile'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTimeButton = Utils.findRequiredViewAsType(source, R.id.rl_time_button, "field 'rlTimeButton'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.edTaskTiem = Utils.findRequiredViewAsType(source, R.id.ed_task_tiem, "field 'edTaskTiem'", EditText.class);
    target.rlTime1 = Utils.findRequiredViewAsType(source, R.id.rl_time1, "field 'rlTime1'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // llLocation is bound as a RelativeLayout, so the fragment must declare and use it as that
    // type despite its prefix.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    target.tvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'tvAuditTime'", TextView.class);
    target.rlAuditTime = Utils.findRequiredViewAsType(source, R.id.rl_audit_time, "field 'rlAuditTime'", RelativeLayout.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind has to call this version or its fields
   * will not be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below can still reach the
    // fragment.
    BroadTaskFragment target = this.target;
    // Guards against a double unbind; it throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must cover exactly the fields the constructor set; a field left out here keeps referencing
    // its view after unbind.
    target.tvContent = null;
    target.tvTitle = null;
    target.edTitle = null;
    target.tvTitleNum = null;
    target.tvQs = null;
    target.edTask = null;
    target.recyclerView = null;
    target.tvQsAsk = null;
    target.edAsk = null;
    target.recyclerViewAsk = null;
    target.edLink1 = null;
    target.ivAdd = null;
    target.edLink2 = null;
    target.ivDelete1 = null;
    target.llEd1 = null;
    target.edLink3 = null;
    target.ivDelete2 = null;
    target.llEd2 = null;
    target.edMoney = null;
    target.ivTaskSubtract = null;
    target.ivTaskNum = null;
    target.ivTaskAdd = null;
    target.ivPeopleSubtract = null;
    target.tvPeopleNum = null;
    target.ivPeopleAdd = null;
    target.tvEndtimeTile = null;
    target.ivTime = null;
    target.rlTimeButton = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvTime1 = null;
    target.edTaskTiem = null;
    target.rlTime1 = null;
    target.ivLocation = null;
    target.textLocation = null;
    target.tvLeft = null;
    target.llLocation = null;
    target.tvAuditTime = null;
    target.rlAuditTime = null;
    target.tvAllMoney = null;
    target.tvPull = null;
  }
}
