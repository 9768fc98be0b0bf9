/*
 * Looks up the recycler list and the iv_gz image in the fragment's view and stores them in the
 * fragment's fields. unbind clears both fields and this object's own reference, so it can run only
 * once.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class TitleRechargeFragment_ViewBinding implements Unbinder {
    private TitleRechargeFragment target;

    @UiThread
    public TitleRechargeFragment_ViewBinding(TitleRechargeFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view is not of the
        // given class.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.ivGz = Utils.findRequiredViewAsType(source, R.id.iv_gz, "field 'ivGz'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleRechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.ivGz = null;
    }
}
