/*
 * Connects the fragment's four view fields to views in its inflated layout and clears them again.
 * The constructor looks up each one by ID and type, and unbind sets them back to null. The
 * fragment must therefore bind before it uses these fields and must treat them as possibly null
 * once unbound.
 */
package io.dcloud.H5A9C1555.code.mine.qestion.fragment.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;

public class QsReleaseTaskFragment_ViewBinding implements Unbinder {
  private QsReleaseTaskFragment target;

  @UiThread
  public QsReleaseTaskFragment_ViewBinding(QsReleaseTaskFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the ID is absent from source or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QsReleaseTaskFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.rlNoComment = null;
    target.txShow = null;
  }
}
