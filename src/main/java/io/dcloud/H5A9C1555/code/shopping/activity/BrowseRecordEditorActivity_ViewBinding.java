/*
 * Binds the browse-record editor screen's views to the activity's fields, wires two click
 * handlers, and undoes both on unbind. The constructor looks up each view by id inside the given
 * root and casts it to the field's type. For the select-all checkbox and the delete text, it also
 * installs a debouncing click listener that forwards to the activity's handler. Those two views
 * are kept here so unbind can detach their listeners. unbind may run only once; after it, every
 * bound field on the activity is null.
 */
package io.dcloud.H5A9C1555.code.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class BrowseRecordEditorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  private BrowseRecordEditorActivity target;

  /**
   * Kept only so unbind can remove the listener set on the select-all checkbox.
   */
  private View viewSelectAll;

  /**
   * Kept only so unbind can remove the listener set on the delete text.
   */
  private View viewDelete;

  @UiThread
  public BrowseRecordEditorActivity_ViewBinding(BrowseRecordEditorActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseRecordEditorActivity_ViewBinding(final BrowseRecordEditorActivity target,
      View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvList'", RecyclerViewFinal.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Found as a plain View first so the same instance can be cast into the field and also given
    // the listener; the description names both the field and the method in any missing-view error.
    view = Utils.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll' and method 'selectAllOnClick'");
    target.cbSelectAll = Utils.castView(view, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    viewSelectAll = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // selectAllOnClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllOnClick(v);
      }
    });
    target.tvDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    // Same pattern as the checkbox: one lookup serves the tvDelete field and the listener that
    // calls delete.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete(v);
      }
    });
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = Utils.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseRecordEditorActivity target = this.target;
    // A second unbind fails loudly instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.title = null;
    target.allOrder = null;
    target.rlTitle = null;
    target.swipeRefreshHeader = null;
    target.mRvList = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.cbSelectAll = null;
    target.tvDeleteNum = null;
    target.tvRemainNum = null;
    target.tvDelete = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;

    // Listeners are cleared so these views stop holding the anonymous listeners, which capture the
    // activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
