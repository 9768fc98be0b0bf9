/*
 * Binds the nine view fields of SearchLocationActivity to views found by id and sets them back to
 * null on unbind. The one-argument constructor searches the activity's window decor view, while
 * the two-argument form accepts any root view. Every lookup is required and typed, so a missing
 * view or a view of the wrong class makes construction throw. unbind can succeed only once; a
 * second call throws IllegalStateException.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class SearchLocationActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the activity between binding and unbind. null means the bindings have already been
     * cleared.
     */
    private SearchLocationActivity target;
    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View view) {
        this.target = target;
        // The string argument names the field in the error message when the lookup fails.
        target.rlSearchData = Utils.findRequiredViewAsType(view, R.id.rl_search_data, "field 'rlSearchData'", RelativeLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(view, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.rlFinish = Utils.findRequiredViewAsType(view, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.rlCancle = Utils.findRequiredViewAsType(view, R.id.rl_cancle, "field 'rlCancle'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
        target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(view, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        SearchLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind call hits the check
        // above and throws.
        this.target = null;
        target.rlSearchData = null;
        target.editSearch = null;
        target.rlFinish = null;
        target.rlCancle = null;
        target.llSearch = null;
        target.swipeRefreshHeader = null;
        target.recyclerview = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
    }
}
