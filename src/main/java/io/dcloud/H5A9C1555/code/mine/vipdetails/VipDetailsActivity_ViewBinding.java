/*
 * Binds the member-center activity's eleven views to its package-visible fields and sets them back
 * to null on unbind.
 */
package io.dcloud.H5A9C1555.code.mine.vipdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

public class VipDetailsActivity_ViewBinding implements Unbinder {
    private VipDetailsActivity target;

    @UiThread
    public VipDetailsActivity_ViewBinding(VipDetailsActivity target) {
        // The activity form searches the window's whole decor view, so a view is found anywhere in
        // the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipDetailsActivity_ViewBinding(VipDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.ivVipDetail = Utils.findRequiredViewAsType(source, R.id.iv_vip_detail, "field 'ivVipDetail'", ImageView.class);
        target.rlPull = Utils.findRequiredViewAsType(source, R.id.rl_pull, "field 'rlPull'", RelativeLayout.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.rlVipUser = Utils.findRequiredViewAsType(source, R.id.rl_vip_user, "field 'rlVipUser'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipDetailsActivity target = this.target;
        // Unbinding twice throws, so each binding may be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the check above catches any
        // repeat call.
        this.target = null;

        target.left = null;
        target.title = null;
        target.line = null;
        target.ivUserAvatar = null;
        target.tvName = null;
        target.tvVipStatus = null;
        target.ivVip = null;
        target.ivVipDetail = null;
        target.rlPull = null;
        target.rlUser = null;
        target.rlVipUser = null;
    }
}
