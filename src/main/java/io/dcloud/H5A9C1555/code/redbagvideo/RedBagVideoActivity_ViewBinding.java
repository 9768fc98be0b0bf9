/*
 * Binds the activity's two player views in ButterKnife's style: a constructor looks each one up by
 * id under the window's decor view or a given root and stores it in the activity's field. unbind
 * clears both fields and can run only once.
 */
package io.dcloud.H5A9C1555.code.redbagvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import io.dcloud.H5A9C1555.R;

public class RedBagVideoActivity_ViewBinding implements Unbinder {
  private RedBagVideoActivity target;

  @UiThread
  public RedBagVideoActivity_ViewBinding(RedBagVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedBagVideoActivity_ViewBinding(RedBagVideoActivity target, View source) {
    this.target = target;

    target.videoStd = Utils.findRequiredViewAsType(source, R.id.videoStd, "field 'videoStd'", JzvdStd.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoStd = null;
    target.gsyVideoPlayer = null;
  }
}
