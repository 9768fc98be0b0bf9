/*
 * Binds each view field of NationalNewsActivity to the view with the matching resource id under a
 * root view, and clears those fields again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup fails fast if the view is missing or has
 * the wrong class. unbind may run only once per binding.
 */
package io.dcloud.H5A9C1555.code.home.socket.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.recyclerview.view.FooterView;
import io.dcloud.H5A9C1555.code.recyclerview.view.HeaderView;

public class NationalNewsActivity_ViewBinding implements Unbinder {
  private NationalNewsActivity target;

  @UiThread
  public NationalNewsActivity_ViewBinding(NationalNewsActivity target) {
    // Searches the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NationalNewsActivity_ViewBinding(NationalNewsActivity target, View source) {
    this.target = target;

    // The description string only names the field in the error that findRequiredViewAsType raises
    // when the id is absent or the view type does not match.
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.btnTcpCleanClientRecv = Utils.findRequiredViewAsType(source, R.id.btn_tcpCleanClientRecv, "field 'btnTcpCleanClientRecv'", Button.class);
    target.btnTcpCleanClientSend = Utils.findRequiredViewAsType(source, R.id.btn_tcpCleanClientSend, "field 'btnTcpCleanClientSend'", Button.class);
    target.editTcpClientSend = Utils.findRequiredViewAsType(source, R.id.edit_tcpClientSend, "field 'editTcpClientSend'", EditText.class);
    target.btnTcpClientSend = Utils.findRequiredViewAsType(source, R.id.btn_tcpClientSend, "field 'btnTcpClientSend'", Button.class);
    target.txtClientRcv = Utils.findRequiredViewAsType(source, R.id.txt_ClientRcv, "field 'txtClientRcv'", TextView.class);
    target.txtClientSend = Utils.findRequiredViewAsType(source, R.id.txt_ClientSend, "field 'txtClientSend'", TextView.class);
    target.searchCloseBtn = Utils.findRequiredViewAsType(source, R.id.search_close_btn, "field 'searchCloseBtn'", ScrollView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.sysHornTx = Utils.findRequiredViewAsType(source, R.id.sysHorn, "field 'sysHornTx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NationalNewsActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind; fields
    // added to the activity must be added both here and in the constructor.
    target.left = null;
    target.title = null;
    target.line = null;
    target.btnTcpCleanClientRecv = null;
    target.btnTcpCleanClientSend = null;
    target.editTcpClientSend = null;
    target.btnTcpClientSend = null;
    target.txtClientRcv = null;
    target.txtClientSend = null;
    target.searchCloseBtn = null;
    target.listView = null;
    target.swipeToLoadLayout = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.sysHornTx = null;
  }
}
