/*
 * Connects RedPcktFragment's fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id under the source view with Utils.findRequiredViewAsType.
 * That call throws if the id is absent or the view is of another class, and its message names the
 * field from the description string. unbind nulls the stored target first, then every field it
 * set, and a second call throws. Adding or renaming a binding therefore means editing both the
 * constructor and unbind.
 */
package io.dcloud.H5A9C1555.code.home.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.utils.SnapUpTimer;

public class RedPcktFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is what tells unbind it
     * already ran.
     */
    private RedPcktFragment target;

    @UiThread
    public RedPcktFragment_ViewBinding(RedPcktFragment target, View source) {
        this.target = target;

        // The field is filled from R.id.text_time, not R.id.tx_time, which goes to txOnly at the
        // end. Field names and ids do not match one to one here.
        target.txVideo = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'txVideo'", TextView.class);
        target.interact = Utils.findRequiredViewAsType(source, R.id.interact, "field 'interact'", ImageView.class);
        // The view type is the app's SnapUpTimer, so the layout element under this id must be that
        // class or a subclass.
        target.snapUpTimer = Utils.findRequiredViewAsType(source, R.id.RushBuyCountDownTimerView, "field 'snapUpTimer'", SnapUpTimer.class);
        // The AMap 2D MapView is only looked up here. Its lifecycle is not handled in this class.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.ivGg = Utils.findRequiredViewAsType(source, R.id.iv_gg, "field 'ivGg'", ImageView.class);
        // Despite the name, this id must be a RelativeLayout.
        target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", RelativeLayout.class);
        target.strength = Utils.findRequiredViewAsType(source, R.id.strength, "field 'strength'", TextView.class);
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        target.relRemaingNumber = Utils.findRequiredViewAsType(source, R.id.rel_remaingNumber, "field 'relRemaingNumber'", RelativeLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.headVip = Utils.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
        target.imgJ = Utils.findRequiredViewAsType(source, R.id.img_j, "field 'imgJ'", ImageView.class);
        target.goldCoin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
        target.relMoney = Utils.findRequiredViewAsType(source, R.id.relMoney, "field 'relMoney'", RelativeLayout.class);
        target.zuanshi = Utils.findRequiredViewAsType(source, R.id.zuanshi, "field 'zuanshi'", ImageView.class);
        target.chongzhi = Utils.findRequiredViewAsType(source, R.id.chongzhi, "field 'chongzhi'", ImageView.class);
        target.czText = Utils.findRequiredViewAsType(source, R.id.cz_text, "field 'czText'", TextView.class);
        target.rlRechage = Utils.findRequiredViewAsType(source, R.id.rl_rechage, "field 'rlRechage'", RelativeLayout.class);
        target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
        target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        target.tixianMoney = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixianMoney'", TextView.class);
        target.txTixian = Utils.findRequiredViewAsType(source, R.id.tx_tixian, "field 'txTixian'", TextView.class);
        target.tixian = Utils.findRequiredViewAsType(source, R.id.tixian, "field 'tixian'", RelativeLayout.class);
        target.rltow = Utils.findRequiredViewAsType(source, R.id.rltow, "field 'rltow'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.filpperSystem = Utils.findRequiredViewAsType(source, R.id.filpper_system, "field 'filpperSystem'", ViewFlipper.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        // Bound from the id R.id.recyclerview, so renaming either side breaks the lookup.
        target.recycleViewH = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleViewH'", RecyclerView.class);
        target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
        target.ivHby = Utils.findRequiredViewAsType(source, R.id.iv_hby, "field 'ivHby'", ImageView.class);
        target.txYu = Utils.findRequiredViewAsType(source, R.id.tx_yu, "field 'txYu'", TextView.class);
        target.timeYu = Utils.findRequiredViewAsType(source, R.id.time_yu, "field 'timeYu'", TextView.class);
        target.timeYuMinute = Utils.findRequiredViewAsType(source, R.id.time_yu_minute, "field 'timeYuMinute'", TextView.class);
        target.timeYus = Utils.findRequiredViewAsType(source, R.id.time_yus, "field 'timeYus'", TextView.class);
        // The field vipEndTime comes from the id vip_time.
        target.vipEndTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipEndTime'", TextView.class);
        target.rlivHby = Utils.findRequiredViewAsType(source, R.id.rliv_hby, "field 'rlivHby'", RelativeLayout.class);
        target.turnTable = Utils.findRequiredViewAsType(source, R.id.turn_table, "field 'turnTable'", ImageView.class);
        target.task = Utils.findRequiredViewAsType(source, R.id.task, "field 'task'", ImageView.class);
        target.yingxb = Utils.findRequiredViewAsType(source, R.id.yingxb, "field 'yingxb'", ImageView.class);
        target.signIn = Utils.findRequiredViewAsType(source, R.id.sign_in, "field 'signIn'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
        target.bigImage = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'bigImage'", ImageView.class);
        target.homeGif = Utils.findRequiredViewAsType(source, R.id.home_gif, "field 'homeGif'", RelativeLayout.class);
        target.mainlayout = Utils.findRequiredViewAsType(source, R.id.mainlayout, "field 'mainlayout'", RelativeLayout.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
        // Bound from iv_news_button and cast to ImageView.
        target.newsButton = Utils.findRequiredViewAsType(source, R.id.iv_news_button, "field 'newsButton'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", TextView.class);
        target.rlSocketNews = Utils.findRequiredViewAsType(source, R.id.rl_socket_news, "field 'rlSocketNews'", RelativeLayout.class);
        // The only EditText bound here. The send control next to it is an ImageView.
        target.editTcpClientSend = Utils.findRequiredViewAsType(source, R.id.edit_tcpClientSend, "field 'editTcpClientSend'", EditText.class);
        // The field uses an underscore name, tx_sysHorn, and is bound from the id sysHorn.
        target.tx_sysHorn = Utils.findRequiredViewAsType(source, R.id.sysHorn, "field 'tx_sysHorn'", TextView.class);
        target.btnTcpClientSend = Utils.findRequiredViewAsType(source, R.id.btn_tcpClientSend, "field 'btnTcpClientSend'", ImageView.class);
        target.contents = Utils.findRequiredViewAsType(source, R.id.contents, "field 'contents'", LinearLayout.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
        // txOnly is a LinearLayout from R.id.tx_time, unrelated to txVideo despite the similar id.
        target.txOnly = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txOnly'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the fragment's fields are reset.
        RedPcktFragment target = this.target;
        // A second unbind, or an unbind after the first has finished, fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer refers to the fragment once unbind starts.
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no references
        // to views after unbind. A new binding needs a matching line in this list.
        target.txVideo = null;
        target.interact = null;
        target.snapUpTimer = null;
        target.map = null;
        target.nickname = null;
        target.ivGg = null;
        target.llDot = null;
        target.strength = null;
        target.ivAdd = null;
        target.relRemaingNumber = null;
        target.ivImage = null;
        target.headVip = null;
        target.rl = null;
        target.imgIcon = null;
        target.ivTx = null;
        target.imgJ = null;
        target.goldCoin = null;
        target.relMoney = null;
        target.zuanshi = null;
        target.chongzhi = null;
        target.czText = null;
        target.rlRechage = null;
        target.rl3 = null;
        target.ivMoney = null;
        target.tixianMoney = null;
        target.txTixian = null;
        target.tixian = null;
        target.rltow = null;
        target.ivIcon = null;
        target.filpperSystem = null;
        target.ll1 = null;
        target.recycleViewH = null;
        target.ivTime = null;
        target.ivHby = null;
        target.txYu = null;
        target.timeYu = null;
        target.timeYuMinute = null;
        target.timeYus = null;
        target.vipEndTime = null;
        target.rlivHby = null;
        target.turnTable = null;
        target.task = null;
        target.yingxb = null;
        target.signIn = null;
        target.refresh = null;
        target.bigImage = null;
        target.homeGif = null;
        target.mainlayout = null;
        target.userImage = null;
        target.newsButton = null;
        target.userName = null;
        target.userContent = null;
        target.rlSocketNews = null;
        target.editTcpClientSend = null;
        target.tx_sysHorn = null;
        target.btnTcpClientSend = null;
        target.contents = null;
        target.video = null;
        target.txOnly = null;
    }
}
