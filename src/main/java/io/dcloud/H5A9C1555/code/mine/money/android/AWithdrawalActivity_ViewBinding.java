/*
 * Connects each view field of AWithdrawalActivity to its view in the layout by id, and later
 * releases those references. A constructor looks up thirty-six required views under a root view
 * and stores each one, cast to its declared type, in the matching activity field. unbind clears
 * the same fields and the stored target. The activity is the binding's only state, so the binding
 * must be created on the UI thread after the layout is in place, and it can be unbound only once.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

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

public class AWithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. The constructor sets it and unbind clears it, and
     * unbind uses null here to detect a second call.
     */
    private AWithdrawalActivity target;

    /**
     * Uses the window's decor view as the search root, so the whole window's hierarchy is
     * searched. The activity's content must already be set, or the required lookups below fail.
     */
    @UiThread
    public AWithdrawalActivity_ViewBinding(AWithdrawalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view with the given id under source and casts it to the given class.
     * If the id is absent or the view has another type, ButterKnife throws an exception whose
     * message names the field from the description string. A failure partway through leaves
     * earlier fields assigned and later ones untouched.
     */
    @UiThread
    public AWithdrawalActivity_ViewBinding(AWithdrawalActivity target, View source) {
        this.target = target;

        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        // tvmoney and tvMoney are different fields bound to different ids, tvmoney and tv_money,
        // so the two must not be confused when either is changed.
        target.tvmoney = Utils.findRequiredViewAsType(source, R.id.tvmoney, "field 'tvmoney'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithdraRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdra_record, "field 'tvWithdraRecord'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tvFast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tvFast'", TextView.class);
        // recyclerView1 and recyclerView2 bind two separate lists, and the type check requires
        // each id to be a RecyclerView in the layout.
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.ivLine1 = Utils.findRequiredViewAsType(source, R.id.iv_line1, "field 'ivLine1'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.ivWcp = Utils.findRequiredViewAsType(source, R.id.iv_wcp, "field 'ivWcp'", ImageView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.rlWcp = Utils.findRequiredViewAsType(source, R.id.rl_wcp, "field 'rlWcp'", RelativeLayout.class);
        target.ivAlp = Utils.findRequiredViewAsType(source, R.id.iv_alp, "field 'ivAlp'", ImageView.class);
        target.tvAl = Utils.findRequiredViewAsType(source, R.id.tv_al, "field 'tvAl'", TextView.class);
        target.rlAlp = Utils.findRequiredViewAsType(source, R.id.rl_alp, "field 'rlAlp'", RelativeLayout.class);
        target.llWithTitle = Utils.findRequiredViewAsType(source, R.id.ll_with_title, "field 'llWithTitle'", LinearLayout.class);
        target.wxName = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        // ll2 is typed RelativeLayout, unlike ll1, so the view with id ll2 must be a
        // RelativeLayout or the cast check fails.
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", RelativeLayout.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.ivLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line2, "field 'ivLine2'", ImageView.class);
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
        target.llSm = Utils.findRequiredViewAsType(source, R.id.ll_sm, "field 'llSm'", LinearLayout.class);
        target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
        target.tvWithdra = Utils.findRequiredViewAsType(source, R.id.tv_withdra, "field 'tvWithdra'", TextView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.tvFast1 = Utils.findRequiredViewAsType(source, R.id.tv_fast1, "field 'tvFast1'", TextView.class);
        target.text_over = Utils.findRequiredViewAsType(source, R.id.text_over, "field 'text_over'", TextView.class);
        target.text_need_wacht = Utils.findRequiredViewAsType(source, R.id.text_need_wacht, "field 'text_need_wacht'", TextView.class);
        target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
    }

    /**
     * Clears the activity's view references so it no longer holds the inflated views. The
     * annotation requires any overriding version to call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading the target and then nulling it makes the binding single-use: the first call
        // proceeds, and any later call finds null and throws IllegalStateException.
        AWithdrawalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here. A field added above must also be
        // cleared here, or the activity keeps that view after unbinding.
        target.rlFinish = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivLine = null;
        target.tvmoney = null;
        target.tvMoney = null;
        target.tvWithdraRecord = null;
        target.tv1 = null;
        target.tvFast = null;
        target.recyclerView1 = null;
        target.ivLine1 = null;
        target.tv2 = null;
        target.ivWcp = null;
        target.tvWx = null;
        target.rlWcp = null;
        target.ivAlp = null;
        target.tvAl = null;
        target.rlAlp = null;
        target.llWithTitle = null;
        target.wxName = null;
        target.ll1 = null;
        target.edCode = null;
        target.tvGetCode = null;
        target.ll2 = null;
        target.tv3 = null;
        target.ivLine2 = null;
        target.txTitle = null;
        target.llSm = null;
        target.txContent = null;
        target.rl1 = null;
        target.tvWithdra = null;
        target.recyclerView2 = null;
        target.tvFast1 = null;
        target.text_over = null;
        target.text_need_wacht = null;
        target.text_ok = null;
    }
}
