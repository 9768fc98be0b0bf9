/*
 * Looks up each of the activity's five bound views by id and type in a view tree, and stores them
 * in the activity's fields. unbind clears those fields again. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be set when it runs.
 * Otherwise the required lookups fail. A binding can be cleared only once: the second unbind finds
 * target null and throws.
 */
package io.dcloud.H5A9C1555.code.shopping.refunds;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AfterSaleReturnsActivity_ViewBinding implements Unbinder {
    private AfterSaleReturnsActivity target;

    @UiThread
    public AfterSaleReturnsActivity_ViewBinding(AfterSaleReturnsActivity target) {
        // The decor view holds the whole window content, so every bound id must already be
        // inflated by this point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleReturnsActivity_ViewBinding(AfterSaleReturnsActivity target, View source) {
        this.target = target;

        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleReturnsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeat call hit the check above and throw.
        this.target = null;

        target.rlFinish = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
