/*
 * Binds TitleRuleActivity's four view fields by id and clears them on unbind.
 * findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
 * must contain all four.
 */
package io.dcloud.H5A9C1555.code.mine.diamonds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class TitleRuleActivity_ViewBinding implements Unbinder {
    private TitleRuleActivity target;

    @UiThread
    public TitleRuleActivity_ViewBinding(TitleRuleActivity target) {
        // The decor view is used as the search root, so the lookup covers the whole window of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TitleRuleActivity_ViewBinding(TitleRuleActivity target, View source) {
        this.target = target;

        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleRuleActivity target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.rl = null;
        target.ll = null;
        target.recycler = null;
        target.finish = null;
    }
}
