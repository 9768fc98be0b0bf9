/*
 * Binds the user details activity's view fields to views found in a layout tree, and later clears
 * them again. The one-argument constructor passes the window's decor view to the two-argument one,
 * so lookups search the whole window. The two-argument constructor looks up each id under that
 * root, checks the view's type and stores it in the matching activity field. unbind() nulls the
 * same fields and clears its own target, so it can succeed only once per binding.
 */
package io.dcloud.H5A9C1555.code.news.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import io.dcloud.H5A9C1555.tencent.qcloud.tim.uikit.component.CircleImageView;

public class UserDetialsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it stays non-null until unbind() runs, and null afterwards marks the
   * bindings as cleared.
   */
  private UserDetialsActivity target;

  @UiThread
  public UserDetialsActivity_ViewBinding(UserDetialsActivity target) {
    // The decor view is the root of the activity's window, so every view set by the activity's
    // content layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetialsActivity_ViewBinding(UserDetialsActivity target, View source) {
    // The target is stored before the lookups so that unbind() can later reach the same activity.
    this.target = target;

    // Each required lookup fails with an exception if the id is missing under source or the view
    // is not of the given class; the quoted field name identifies the failing field in that
    // message.
    target.ivBgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_Bg_avatar, "field 'ivBgAvatar'", ImageView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvUid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tvUid'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", LinearLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // The field name differs from its id: the RecyclerView is found under swipe_target, and the
    // header and footer beside it use the swipe_refresh_header and swipe_load_more_footer ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvConllect = Utils.findRequiredViewAsType(source, R.id.tv_conllect, "field 'tvConllect'", TextView.class);
    target.llConllect = Utils.findRequiredViewAsType(source, R.id.ll_conllect, "field 'llConllect'", LinearLayout.class);
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been set to null.
    UserDetialsActivity target = this.target;
    // A second unbind() on the same binding reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means that a later call fails even though the field
    // clearing below follows.
    this.target = null;

    // These assignments mirror the constructor one for one, so a field added to one list must also
    // be added to the other.
    target.ivBgAvatar = null;
    target.rlFinish = null;
    target.ivUserAvatar = null;
    target.tvName = null;
    target.ivGender = null;
    target.llUser = null;
    target.tvUid = null;
    target.llId = null;
    target.tvSignature = null;
    target.tvAttention = null;
    target.tvFans = null;
    target.rlTitle = null;
    target.rlImg = null;
    target.tvTitle = null;
    target.appbar = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.tvConllect = null;
    target.llConllect = null;
    target.llChat = null;
    target.llButton = null;
    target.coordinator = null;
    target.rlNoComment = null;
  }
}
