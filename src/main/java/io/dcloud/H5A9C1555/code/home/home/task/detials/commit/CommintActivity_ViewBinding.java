/*
 * Butter Knife binding for CommintActivity. The constructor finds each annotated view by id under
 * a root view and assigns it to the matching activity field, and unbind sets those fields back to
 * null. Lookups use findRequiredViewAsType, which throws when an id is absent or the view has the
 * wrong type, and names the field in its message.
 */
package io.dcloud.H5A9C1555.code.home.home.task.detials.commit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.home.home.task.detials.commit.view.ExpandView;
import io.dcloud.H5A9C1555.code.view.view.NineGridTestLayout;

public class CommintActivity_ViewBinding implements Unbinder {
  private CommintActivity target;

  @UiThread
  public CommintActivity_ViewBinding(CommintActivity target) {
    // With no explicit root, views are searched for in the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommintActivity_ViewBinding(CommintActivity target, View source) {
    this.target = target;

    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.expandView = Utils.findRequiredViewAsType(source, R.id.expandView, "field 'expandView'", ExpandView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.layoutNineGridRequire = Utils.findRequiredViewAsType(source, R.id.layout_nine_grid_require, "field 'layoutNineGridRequire'", NineGridTestLayout.class);
    target.llAsk = Utils.findRequiredViewAsType(source, R.id.ll_ask, "field 'llAsk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommintActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding keeps no reference to the activity afterwards.
    this.target = null;

    target.rlFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.expandView = null;
    target.edContent = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvAsk = null;
    target.layoutNineGridRequire = null;
    target.llAsk = null;
  }
}
