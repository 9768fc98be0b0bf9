/*
 * Connects BroadFragment's view fields to the views of an inflated layout and disconnects them
 * again. The constructor looks up each id under source, checks the found view's class and assigns
 * it to the matching field of target. unbind sets the same fields back to null. target is kept
 * only until unbind runs, so the bindings can be cleared just once. As @UiThread marks, binding
 * runs on the UI thread, after the fragment's layout has been inflated into source.
 */
package io.dcloud.H5A9C1555.code.publish.broad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H5A9C1555.R;

public class BroadFragment_ViewBinding implements Unbinder {
  /**
   * Held between binding and unbind, and null afterwards; that null is what marks the bindings as
   * cleared.
   */
  private BroadFragment target;

  @UiThread
  public BroadFragment_ViewBinding(BroadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, quoting the field description given
    // here, when the id is absent from source or the view is not of the requested class. Every
    // listed id must therefore exist in the layout with a compatible widget type.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.tltle1 = Utils.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    // Three separate RecyclerView fields are bound, recyclerViewButton, recyclerView and recycler,
    // each from its own id.
    target.recyclerViewButton = Utils.findRequiredViewAsType(source, R.id.recyclerView_button, "field 'recyclerViewButton'", RecyclerView.class);
    target.tx = Utils.findRequiredViewAsType(source, R.id.tx, "field 'tx'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.xiaohao = Utils.findRequiredViewAsType(source, R.id.xiaohao, "field 'xiaohao'", RelativeLayout.class);
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // headImg is bound as a LinearLayout, so its layout element must be a LinearLayout or a
    // subclass of it.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", LinearLayout.class);
    target.txLink = Utils.findRequiredViewAsType(source, R.id.tx_link, "field 'txLink'", EditText.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.txAll = Utils.findRequiredViewAsType(source, R.id.tx_all, "field 'txAll'", TextView.class);
    target.rlRlAll = Utils.findRequiredViewAsType(source, R.id.rl_rl_all, "field 'rlRlAll'", RelativeLayout.class);
    target.txSend = Utils.findRequiredViewAsType(source, R.id.tx_send, "field 'txSend'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.packedNum = Utils.findRequiredViewAsType(source, R.id.packed_num, "field 'packedNum'", TextView.class);
    target.rlPacked = Utils.findRequiredViewAsType(source, R.id.rl_packed, "field 'rlPacked'", RelativeLayout.class);
    target.txfw = Utils.findRequiredViewAsType(source, R.id.txfw, "field 'txfw'", TextView.class);
    target.eiz = Utils.findRequiredViewAsType(source, R.id.eiz, "field 'eiz'", TextView.class);
    target.textLocation = Utils.findRequiredViewAsType(source, R.id.text_location, "field 'textLocation'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Each style radio button gets its own field, in addition to the rgbStyle group bound after
    // them.
    target.rbDefaultStyle = Utils.findRequiredViewAsType(source, R.id.rb_default_style, "field 'rbDefaultStyle'", RadioButton.class);
    target.rbWhiteStyle = Utils.findRequiredViewAsType(source, R.id.rb_white_style, "field 'rbWhiteStyle'", RadioButton.class);
    target.rbNumStyle = Utils.findRequiredViewAsType(source, R.id.rb_num_style, "field 'rbNumStyle'", RadioButton.class);
    target.rbSinaStyle = Utils.findRequiredViewAsType(source, R.id.rb_sina_style, "field 'rbSinaStyle'", RadioButton.class);
    target.rgbStyle = Utils.findRequiredViewAsType(source, R.id.rgb_style, "field 'rgbStyle'", RadioGroup.class);
    target.rbImage = Utils.findRequiredViewAsType(source, R.id.rb_image, "field 'rbImage'", RadioButton.class);
    target.rgbPhotoMode = Utils.findRequiredViewAsType(source, R.id.rgb_photo_mode, "field 'rgbPhotoMode'", RadioGroup.class);
    // The five check boxes are bound as CheckBox, so their layout elements must be CheckBox or a
    // subclass of it.
    target.cbMode = Utils.findRequiredViewAsType(source, R.id.cb_mode, "field 'cbMode'", CheckBox.class);
    target.cbChooseMode = Utils.findRequiredViewAsType(source, R.id.cb_choose_mode, "field 'cbChooseMode'", CheckBox.class);
    target.cbIsCamera = Utils.findRequiredViewAsType(source, R.id.cb_isCamera, "field 'cbIsCamera'", CheckBox.class);
    target.cbPreviewImg = Utils.findRequiredViewAsType(source, R.id.cb_preview_img, "field 'cbPreviewImg'", CheckBox.class);
    target.cbCompress = Utils.findRequiredViewAsType(source, R.id.cb_compress, "field 'cbCompress'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared first. A second unbind then finds null
    // and throws, instead of nulling the fields again.
    BroadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views of the discarded layout. Code in
    // BroadFragment that touches these fields after unbind sees null.
    target.left = null;
    target.tltle1 = null;
    target.recyclerViewButton = null;
    target.tx = null;
    target.all = null;
    target.xiaohao = null;
    target.editext = null;
    target.rlEdit = null;
    target.recyclerView = null;
    target.headImg = null;
    target.txLink = null;
    target.rlLink = null;
    target.txAll = null;
    target.rlRlAll = null;
    target.txSend = null;
    target.select = null;
    target.rlLabel = null;
    target.packedNum = null;
    target.rlPacked = null;
    target.txfw = null;
    target.eiz = null;
    target.textLocation = null;
    target.location = null;
    target.llLocation = null;
    target.txLocation = null;
    target.send = null;
    target.leftBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.recycler = null;
    target.rbDefaultStyle = null;
    target.rbWhiteStyle = null;
    target.rbNumStyle = null;
    target.rbSinaStyle = null;
    target.rgbStyle = null;
    target.rbImage = null;
    target.rgbPhotoMode = null;
    target.cbMode = null;
    target.cbChooseMode = null;
    target.cbIsCamera = null;
    target.cbPreviewImg = null;
    target.cbCompress = null;
  }
}
