/*
 * Binds MemberRechargeFragment's six view fields by id under a given root view and nulls them on
 * unbind. Only the constructor that takes an explicit source view exists here. The fragment passes
 * the view it inflated, and keeps the returned Unbinder for onDestroyView.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class MemberRechargeFragment_ViewBinding implements Unbinder {
    private MemberRechargeFragment target;

    @UiThread
    public MemberRechargeFragment_ViewBinding(MemberRechargeFragment target, View source) {
        // The target is kept so unbind can clear the same fragment's fields later.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // hold all six views.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.llQy = Utils.findRequiredViewAsType(source, R.id.ll_qy, "field 'llQy'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
        target.txContent = Utils.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberRechargeFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the fragment's txTitle check sees once its view is gone.
        target.recycler = null;
        target.llQy = null;
        target.image = null;
        target.txTitle = null;
        target.txContent = null;
        target.llContent = null;
    }
}
