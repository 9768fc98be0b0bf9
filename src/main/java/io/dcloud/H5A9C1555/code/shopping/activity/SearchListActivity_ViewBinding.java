/*
 * Binds the ten views of SearchListActivity. The two-argument constructor finds each view by
 * resource id under the given root and casts it into the matching field, and unbind() sets them
 * all to null. The one-argument form roots the lookups at the activity window's decor view, so the
 * layout must already be set. A view that is missing or of another type makes the lookup throw,
 * and the field name appears in the error message.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class SearchListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() clears it so that a repeated call can be caught.
     */
    private SearchListActivity target;

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchListActivity_ViewBinding(SearchListActivity target, View source) {
        this.target = target;

        target.rlSearchData = Utils.findRequiredViewAsType(source, R.id.rl_search_data, "field 'rlSearchData'", RelativeLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.rlCancle = Utils.findRequiredViewAsType(source, R.id.rl_cancle, "field 'rlCancle'", RelativeLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        // recyclerview is looked up by R.id.swipe_target, not by an id that matches its name.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before nulling the views makes a second unbind() hit the null check and
        // throw IllegalStateException.
        SearchListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops all ten view references. The activity must not read these fields after this.
        target.rlSearchData = null;
        target.editSearch = null;
        target.rlFinish = null;
        target.rlCancle = null;
        target.llSearch = null;
        target.recyclerview = null;
        target.swipeToLoadLayout = null;
        target.ivNo = null;
        target.txShow = null;
        target.rlNoComment = null;
    }
}
