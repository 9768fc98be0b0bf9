/*
 * Binds the views of ReturnRefundActivity. The constructors look up nineteen views by resource id
 * under a root view and store each one, cast to its expected type, in the matching activity field.
 * unbind() sets all of those fields back to null. The one-argument constructor uses the activity
 * window's decor view as the root and delegates to the two-argument one, so the activity's layout
 * must already be set. A view that is absent or of another type makes the lookup throw, and the
 * quoted field name appears in the error message.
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

import io.dcloud.H5A9C1555.R;

public class ReturnRefundActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets it to null so that a second unbind() can
     * be detected.
     */
    private ReturnRefundActivity target;

    @UiThread
    public ReturnRefundActivity_ViewBinding(ReturnRefundActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Stores target before any lookup so that unbind() can reach it later. Every lookup searches
     * only the hierarchy under source.
     */
    @UiThread
    public ReturnRefundActivity_ViewBinding(ReturnRefundActivity target, View source) {
        this.target = target;

        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
        target.getNum = Utils.findRequiredViewAsType(source, R.id.get_num, "field 'getNum'", TextView.class);
        target.applicationNum = Utils.findRequiredViewAsType(source, R.id.application_num, "field 'applicationNum'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.txStatus = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'txStatus'", TextView.class);
        target.cargoStatus = Utils.findRequiredViewAsType(source, R.id.cargo_status, "field 'cargoStatus'", RelativeLayout.class);
        target.cargoStatusLine = Utils.findRequiredViewAsType(source, R.id.cargo_status_line, "field 'cargoStatusLine'", ImageView.class);
        target.txReturn = Utils.findRequiredViewAsType(source, R.id.tx_return, "field 'txReturn'", TextView.class);
        // Here the field name and the id differ: rlRefundReason is taken from R.id.refund_reason.
        // In the same way, recyclerview is paired with R.id.recyclerView further down.
        target.rlRefundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
        target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", ImageView.class);
        target.allGoldCoin = Utils.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
        target.refundRemarks = Utils.findRequiredViewAsType(source, R.id.refund_remarks, "field 'refundRemarks'", EditText.class);
        target.centerText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'centerText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local and clears the field before nulling the views. A repeated call
        // therefore reaches the null check and throws IllegalStateException instead of silently
        // doing nothing.
        ReturnRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference held by the activity. After this point the activity must
        // not use these fields.
        target.left = null;
        target.rlFinish = null;
        target.shopImage = null;
        target.shopName = null;
        target.goldCoin = null;
        target.getNum = null;
        target.applicationNum = null;
        target.llData = null;
        target.txStatus = null;
        target.cargoStatus = null;
        target.cargoStatusLine = null;
        target.txReturn = null;
        target.rlRefundReason = null;
        target.postage = null;
        target.recyclerview = null;
        target.commit = null;
        target.allGoldCoin = null;
        target.refundRemarks = null;
        target.centerText = null;
    }
}
