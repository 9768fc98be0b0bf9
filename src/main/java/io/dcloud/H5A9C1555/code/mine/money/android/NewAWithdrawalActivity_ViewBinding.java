/*
 * Fills and clears the view fields of NewAWithdrawalActivity. The constructor looks up seven
 * required views by id under a root view and stores each one cast to its field's type. unbind
 * nulls those fields and refuses a second call, and the stored activity is the only state.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class NewAWithdrawalActivity_ViewBinding implements Unbinder {
    private NewAWithdrawalActivity target;

    @UiThread
    public NewAWithdrawalActivity_ViewBinding(NewAWithdrawalActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAWithdrawalActivity_ViewBinding(NewAWithdrawalActivity target, View source) {
        this.target = target;

        target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.commit_out = Utils.findRequiredViewAsType(source, R.id.commit_out, "field 'commit_out'", TextView.class);
        // The field recyclerView is bound to id recyclerView1, so the field name and the id differ
        // here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView'", RecyclerView.class);

        target.text_over = Utils.findRequiredViewAsType(source, R.id.text_over, "field 'text_over'", TextView.class);
        target.text_ok = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'text_ok'", TextView.class);
        target.moeny = Utils.findRequiredViewAsType(source, R.id.moeny, "field 'moeny'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAWithdrawalActivity target = this.target;
        // target doubles as the unbound flag: null means unbind has already run, and the call
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_finish = null;
        target.tv_right = null;
        target.commit_out = null;
        target.recyclerView = null;

        target.text_over = null;
        target.text_ok = null;
        target.moeny = null;
    }
}
