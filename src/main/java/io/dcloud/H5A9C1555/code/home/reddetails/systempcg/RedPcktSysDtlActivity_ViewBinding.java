/*
 * Connects the views of RedPcktSysDtlActivity's layout to the activity's fields and detaches them
 * again. The constructors look each view up by id in a source view and assign it to the matching
 * field; unbind clears the same fields. Construct it after the activity's content view is set,
 * since the lookups run immediately, and call unbind once when the views are no longer needed.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.view.view.EncyclopediaAutoScrollView;
import io.dcloud.H5A9C1555.code.view.view.HorizontalViewPager;

public class RedPcktSysDtlActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private RedPcktSysDtlActivity target;

  @UiThread
  public RedPcktSysDtlActivity_ViewBinding(RedPcktSysDtlActivity target) {
    // With no source given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPcktSysDtlActivity_ViewBinding(RedPcktSysDtlActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong class makes the lookup throw, and the quoted field text
    // names the field in that error, so a layout change that drops or retypes an id fails at
    // binding rather than later.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.ivGolnIcon = Utils.findRequiredViewAsType(source, R.id.iv_goln_icon, "field 'ivGolnIcon'", ImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.cotent = Utils.findRequiredViewAsType(source, R.id.cotent, "field 'cotent'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.rlPeole = Utils.findRequiredViewAsType(source, R.id.rl_peole, "field 'rlPeole'", LinearLayout.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", HorizontalViewPager.class);
    target.ivRecyclerview = Utils.findRequiredViewAsType(source, R.id.iv_recyclerview, "field 'ivRecyclerview'", RecyclerView.class);
    target.rlRecycler = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
    // line is bound as a plain View, so no class check applies to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.headRecyclerView = Utils.findRequiredViewAsType(source, R.id.head_recyclerView, "field 'headRecyclerView'", RecyclerView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.containertt2 = Utils.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", EncyclopediaAutoScrollView.class);
    target.rlGet = Utils.findRequiredViewAsType(source, R.id.rl_get, "field 'rlGet'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPcktSysDtlActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so the view tree can be
    // released.
    target.left = null;
    target.text = null;
    target.finish = null;
    target.ivGolnIcon = null;
    target.money = null;
    target.tltle1 = null;
    target.cotent = null;
    target.price = null;
    target.rlPeole = null;
    target.source = null;
    target.rl = null;
    target.viewPager = null;
    target.ivRecyclerview = null;
    target.rlRecycler = null;
    target.line = null;
    target.headRecyclerView = null;
    target.rl1 = null;
    target.containertt2 = null;
    target.scrollview = null;
    target.rlGet = null;
    target.rlShare = null;
    target.bannerContainer = null;
  }
}
