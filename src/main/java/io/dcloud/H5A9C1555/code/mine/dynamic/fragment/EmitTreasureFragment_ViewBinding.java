/*
 * Sets each of the fragment's sixteen bound view fields by looking up its id under the given root
 * view, and sets every one back to null in unbind. It has only the two-argument constructor, so
 * the caller must supply the root view. The fragment keeps the returned Unbinder and calls unbind
 * when its view is destroyed. Once that happens, its network callbacks see null fields and skip
 * their view updates.
 */
package io.dcloud.H5A9C1555.code.mine.dynamic.fragment;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class EmitTreasureFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are written; it becomes null after the first unbind.
     */
    private EmitTreasureFragment target;

    @UiThread
    public EmitTreasureFragment_ViewBinding(EmitTreasureFragment target, View source) {
        // Stored so that unbind can reach the same fields later.
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another class; the quoted
        // text names the field in the error.
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
        target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.zuannum = Utils.findRequiredViewAsType(source, R.id.zuannum, "field 'zuannum'", ImageView.class);
        target.llGetormoney = Utils.findRequiredViewAsType(source, R.id.ll_getormoney, "field 'llGetormoney'", LinearLayout.class);
        target.allPeploNum = Utils.findRequiredViewAsType(source, R.id.all_peplo_num, "field 'allPeploNum'", TextView.class);
        target.llPeplo = Utils.findRequiredViewAsType(source, R.id.ll_peplo, "field 'llPeplo'", LinearLayout.class);
        target.sendAllMoney = Utils.findRequiredViewAsType(source, R.id.send_all_money, "field 'sendAllMoney'", TextView.class);
        target.llGetmoney = Utils.findRequiredViewAsType(source, R.id.ll_getmoney, "field 'llGetmoney'", LinearLayout.class);
        target.rk = Utils.findRequiredViewAsType(source, R.id.rk, "field 'rk'", RelativeLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
        // swipe_refresh_header, swipe_target and swipe_load_more_footer are the ids
        // SwipeToLoadLayout looks up for its header, its content and its footer.
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmitTreasureFragment target = this.target;
        // A repeated unbind throws instead of clearing the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        // Setting each field to null both releases the views and lets the fragment's callbacks
        // tell that the view has been destroyed.
        target.ivNo = null;
        target.txShow = null;
        target.rlNoComment = null;
        target.allMoney = null;
        target.zuannum = null;
        target.llGetormoney = null;
        target.allPeploNum = null;
        target.llPeplo = null;
        target.sendAllMoney = null;
        target.llGetmoney = null;
        target.rk = null;
        target.line = null;
        target.swipeRefreshHeader = null;
        target.mRecycleView = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
    }
}
