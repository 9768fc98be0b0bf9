/*
 * Fills SuccessfulTradeActivity's view fields by finding each id in a source view and checking it
 * against the field's type, and clears those fields again in unbind.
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

import io.dcloud.H5A9C1555.R;

/**
 * target is the activity whose fields are written, and it becomes null once unbind has run.
 */
public class SuccessfulTradeActivity_ViewBinding implements Unbinder {
    private SuccessfulTradeActivity target;

    @UiThread
    public SuccessfulTradeActivity_ViewBinding(SuccessfulTradeActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessfulTradeActivity_ViewBinding(SuccessfulTradeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails for a missing id or a wrong view type; the quoted field
        // name identifies the field in that error.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.success = Utils.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
        target.exchangeSucess = Utils.findRequiredViewAsType(source, R.id.exchange_sucess, "field 'exchangeSucess'", TextView.class);
        target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", ImageView.class);
        target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessfulTradeActivity target = this.target;
        // A second unbind throws because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind sees null and throws even if this
        // one is interrupted.
        this.target = null;

        target.left = null;
        target.success = null;
        target.exchangeSucess = null;
        target.llMoney = null;
        target.rlHome = null;
        target.rlEvaluate = null;
        target.rlTitle = null;
        target.iv = null;
        target.llText = null;
        target.recyclerview = null;
    }
}
