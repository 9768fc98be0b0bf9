/*
 * Looks up each of the 26 @BindView fields of JesusChristNewActivity in the layout and assigns it,
 * then sets them back to null on unbind. The constructor fills every field under the given source
 * view, so by the time it returns, the activity's callbacks can use all views. unbind() releases
 * them and marks the binding as spent by clearing its own target reference.
 */
package io.dcloud.H5A9C1555.code.home.jesus.JesusNew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import io.dcloud.H5A9C1555.R;

public class JesusChristNewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind(), which is how a second unbind
   * is detected.
   */
  private JesusChristNewActivity target;

  /**
   * Searches from the window's decor view, so any view in the activity's window hierarchy can be
   * matched by id.
   */
  @UiThread
  public JesusChristNewActivity_ViewBinding(JesusChristNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent under source or the view is not of the named class. The
   * quoted field name appears in that error. Ids and field names differ in places, for example
   * ll_image fills llImage.
   */
  @UiThread
  public JesusChristNewActivity_ViewBinding(JesusChristNewActivity target, View source) {
    this.target = target;

    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.ivyesu = Utils.findRequiredViewAsType(source, R.id.ivyesu, "field 'ivyesu'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.userAll = Utils.findRequiredViewAsType(source, R.id.user_all, "field 'userAll'", TextView.class);
    target.rls = Utils.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.sex1 = Utils.findRequiredViewAsType(source, R.id.sex1, "field 'sex1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.getMoney1 = Utils.findRequiredViewAsType(source, R.id.get_money1, "field 'getMoney1'", TextView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.sex2 = Utils.findRequiredViewAsType(source, R.id.sex2, "field 'sex2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.getMoney2 = Utils.findRequiredViewAsType(source, R.id.get_money2, "field 'getMoney2'", TextView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.sex3 = Utils.findRequiredViewAsType(source, R.id.sex3, "field 'sex3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.getMoney3 = Utils.findRequiredViewAsType(source, R.id.get_money3, "field 'getMoney3'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.md = Utils.findRequiredViewAsType(source, R.id.md, "field 'md'", LinearLayout.class);
    target.minc = Utils.findRequiredViewAsType(source, R.id.minc, "field 'minc'", TextView.class);
    // The banner is looked up as a ConvenientBanner, so the layout must declare that widget type
    // under vp_item_goods_img.
    target.vp_item_goods_img = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vp_item_goods_img'", ConvenientBanner.class);
    target.baoming = Utils.findRequiredViewAsType(source, R.id.baoming, "field 'baoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JesusChristNewActivity target = this.target;
    // The target is read into a local first, so the shared reference can be nulled before the
    // fields are cleared. A second call then sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches any of these fields gets null, and the views can be
    // collected along with the released binding.
    target.right = null;
    target.ivyesu = null;
    target.time = null;
    target.times = null;
    target.ll1 = null;
    target.allMoney = null;
    target.userAll = null;
    target.rls = null;
    target.gif = null;
    target.image1 = null;
    target.sex1 = null;
    target.name1 = null;
    target.getMoney1 = null;
    target.image2 = null;
    target.sex2 = null;
    target.name2 = null;
    target.getMoney2 = null;
    target.image3 = null;
    target.sex3 = null;
    target.name3 = null;
    target.getMoney3 = null;
    target.llImage = null;
    target.md = null;
    target.minc = null;
    target.vp_item_goods_img = null;
    target.baoming = null;
  }
}
