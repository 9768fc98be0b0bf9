/*
 * Connects TurnTableActivity's view fields to views in its layout, and later disconnects them.
 * Either constructor looks up each view by id under a root view and stores it in the matching
 * activity field. By default the root is the window's decor view. unbind then sets all those
 * fields to null. The one-argument constructor needs the activity's content to be set already,
 * because it searches the window's view tree.
 */
package io.dcloud.H5A9C1555.code.home.draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.spansample.LotterySpanView;
import io.dcloud.H5A9C1555.code.view.spansample.SquareFrameLayout;
import io.dcloud.H5A9C1555.code.view.turntable.view.WheelSurfView;
import io.dcloud.H5A9C1555.code.view.view.NoScrollRecyclerView;

public class TurnTableActivity_ViewBinding implements Unbinder {
    private TurnTableActivity target;

    @UiThread
    public TurnTableActivity_ViewBinding(TurnTableActivity target) {
        // Uses the whole decor view as the search root, so a view with any id in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TurnTableActivity_ViewBinding(TurnTableActivity target, View source) {
        this.target = target;

        // Each lookup is required. If no view has that id, or the view is not of the given class,
        // Butter Knife throws, and the quoted field name appears in the error message.
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
        target.myGet = Utils.findRequiredViewAsType(source, R.id.my_get, "field 'myGet'", ImageView.class);
        target.rlGet = Utils.findRequiredViewAsType(source, R.id.rl_get, "field 'rlGet'", RelativeLayout.class);
        target.imageWa = Utils.findRequiredViewAsType(source, R.id.image_wa, "field 'imageWa'", ImageView.class);
        target.wheelSurfView2 = Utils.findRequiredViewAsType(source, R.id.wheelSurfView2, "field 'wheelSurfView2'", WheelSurfView.class);
        target.mLotterySpan = Utils.findRequiredViewAsType(source, R.id.lottery_span, "field 'mLotterySpan'", LotterySpanView.class);
        target.lotteryBackground = Utils.findRequiredViewAsType(source, R.id.lottery_background, "field 'lotteryBackground'", ImageView.class);
        target.lotteryStart = Utils.findRequiredViewAsType(source, R.id.lottery_start, "field 'lotteryStart'", ImageView.class);
        target.rbCropSquare = Utils.findRequiredViewAsType(source, R.id.rb_crop_square, "field 'rbCropSquare'", SquareFrameLayout.class);
        target.imagePt = Utils.findRequiredViewAsType(source, R.id.image_pt, "field 'imagePt'", ImageView.class);
        target.llGg = Utils.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
        target.llRecycler = Utils.findRequiredViewAsType(source, R.id.ll_recycler, "field 'llRecycler'", RelativeLayout.class);
        target.myRule = Utils.findRequiredViewAsType(source, R.id.my_rule, "field 'myRule'", ImageView.class);
        target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable and the field is cleared first. A second unbind
        // call then finds null and throws, rather than clearing the fields again.
        TurnTableActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the activity's references to these views. Any read of
        // these fields after unbind returns null.
        target.left = null;
        target.myGet = null;
        target.rlGet = null;
        target.imageWa = null;
        target.wheelSurfView2 = null;
        target.mLotterySpan = null;
        target.lotteryBackground = null;
        target.lotteryStart = null;
        target.rbCropSquare = null;
        target.imagePt = null;
        target.llGg = null;
        target.recyclerView = null;
        target.llRecycler = null;
        target.myRule = null;
        target.rlRule = null;
        target.rlData = null;
    }
}
