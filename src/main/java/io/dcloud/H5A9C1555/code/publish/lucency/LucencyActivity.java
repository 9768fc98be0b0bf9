/*
 * Runs as a transparent screen that receives a popup payload in its extras and shows a bargain
 * dialog for payload type 1 or 2. For any other type, or when the payload has no data, the
 * activity finishes. The dialog can start reward videos through PlayVideoListener, which reports
 * back through two sets of callbacks. When a video closes, the outcome decides the next step. A
 * verified or completed reward leads to setVideoReward, which checks the stored bonus flag and,
 * for "1", shows a success dialog after a 500 ms delay. Otherwise the bargain dialog is dismissed,
 * and type 1 opens the product detail page for the goods id. The back key is swallowed throughout.
 */
package io.dcloud.H5A9C1555.code.publish.lucency;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.BargainDialog;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.lucency.bean.PopupBean;
import io.dcloud.H5A9C1555.code.shopping.details.ShopDetailsActivity;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.LoadDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 透明
 */

public class LucencyActivity extends AppCompatActivity implements BargainDialog.DismissFinish, PlayVideoListener.MyTTAdOnRewardVerify, PlayVideoListener.MyMTGRewardVideoHandler, DialogInterface.OnKeyListener{

    private BargainDialog bargainDialog;
    private String bonus, bonusMoney;
    private String id;
    /**
     * Written by onTTRewardVerify and read when that video closes, to choose between the reward
     * and no-reward paths.
     */
    private boolean rewardVerify = false;
    private PlayVideoListener playVideo;
    /**
     * Payload type. Only 1 and 2 keep the activity open, and only 1 leads to the product detail
     * page.
     */
    private int type;
    private LoadDialog dialog;
    private int num=3;
    /**
     * Kept so onDestroy can cancel a pending award dialog.
     */
    private Timer rewardTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the transparent style applies to this window.
        setTheme(R.style.Transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucency);
        final int userId = SPUtils.getInstance().getUserId();
        playVideo = new PlayVideoListener(this);
        bargainDialog = new BargainDialog(this, String.valueOf(userId), playVideo);
        // Both callback sets must be registered before a video can be started from the dialog.
        playVideo.setTTAdOnRewardVideoListener(this);
        playVideo.setMTGRewardVideoListener(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no popupBean in them, no dialog is shown and the activity does not
        // finish here.
        if (bundle != null) {
            PopupBean popupBean = (PopupBean) bundle.getSerializable("popupBean");
            if (popupBean != null) {
                PopupBean.DataBean data = popupBean.getData();
                if (data != null) {
                    bonus = data.getBonus();
                    // The bonus flag is stored as well, because setVideoReward reads it back from
                    // storage rather than from the field.
                    SPUtils.getInstance().setAdBonus(bonus);
                    bonusMoney = data.getBonus_money();
                    SPUtils.getInstance().setAdBonusMoney(bonusMoney);
                    PopupBean.DataBean.GoodsBean goodsBean = data.getGoods();
                    if (goodsBean!=null){
                        id = goodsBean.getId();
                    }
                    type = data.getType();
                    if (type == 1 || type == 2){
                        bargainDialog.showDilalog(type, data);
                    }else{
                        finish();
                    }
                } else{
                    finish();
                }
                XLog.i("TimerHandler传递过来的数据  " + popupBean.getMsg());
            }
        }
        // The dialog calls finish(Dialog) on this activity when it closes itself.
        bargainDialog.setFinish(this);
    }

    @Override
    public void finish(Dialog dialog) {
        if (null != dialog && dialog.isShowing()){
            dialog.dismiss();
        }
        playVideo.setGCisNull();
        bargainDialog.setDismiss(this);
        finish();
    }

    /**
     * 头条广告回调
     * */
    @Override
    public void onTTRewardVerify(boolean verified, int rewardAmount, String rewardName, int type) {
        rewardVerify = verified;
    }

    /**
     * 判断是否需要发奖
     *
     * */
    private void setVideoReward() {
        // Only the exact string "1" grants the reward. Null, empty or any other value takes the
        // no-reward path, which ends on the product page for type 1.
        String adBonus = SPUtils.getInstance().getAdBonus();
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {
            XLog.i("接口返回奖励");
            //发送奖励
            final Timer timer = new Timer();
            rewardTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer fires once, and cancelling it inside the task stops its background
                    // thread.
                    timer.cancel();
                    // TimerTask runs off the main thread, so the dialog work is posted back to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNewAwardDialog(bonusMoney);
                            bargainDialog.setRlGone();
                        }
                    });
                }
            }, 500);
            // Posted as sticky right away, before the dialog appears, so subscribers that register
            // later still receive the event.
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        }else{
            XLog.i("接口返回不奖励");
            bargainDialog.setDismiss(this);
            if (type==1){
                startActivity();
            }
        }
    }

    public void showAwardDialog(String bonus) {
        CustomNewDialog customNewDialog = new CustomNewDialog(this);
        customNewDialog.setTitle(getString(R.string.point));
        // The key listener consumes every key, so this dialog cannot be closed with back.
        customNewDialog.setOnKeyListener(this);
        customNewDialog.setMessage("恭喜您到账" + bonus + "元!");
        customNewDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                bargainDialog.setDismiss(LucencyActivity.this);
                customNewDialog.dismiss();
                if (type ==1 ){
                    startActivity();
                }
            }
        });
        customNewDialog.show();
    }

    /**
     * 领取成功后的弹框
     */
    public void showNewAwardDialog(String bonus) {
        // The flag stays 1 while the success dialog is up; its close button and onDestroy set it
        // back to 0.
        SPUtils.getInstance().setIsShowAd(1);
        XLog.i("保存广告是否显示状态  21");
        final Dialog dialog1 = new Dialog(this, R.style.Dialog_FullScreen);
        dialog1.setContentView(R.layout.getpckt_dialog);
        // The dialog cannot be cancelled, so only the close text ends it.
        dialog1.setCancelable(false);
        WindowManager.LayoutParams layoutParams = dialog1.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 1.0f;
        dialog1.getWindow().setAttributes(layoutParams);
        // Nothing is shown once the activity is finishing. A delayed call that arrives after
        // the activity has begun finishing stops here.
        if (isFinishing()){
            return;
        }
        dialog1.show();
        ImageView iv_result = (ImageView) dialog1.getWindow().findViewById(R.id.iv_result);
        TextView tx_result = (TextView) dialog1.getWindow().findViewById(R.id.tx_result);
        TextView tx_getResult = (TextView) dialog1.findViewById(R.id.tx_getResult);
        TextView tx_money = (TextView) dialog1.findViewById(R.id.tx_money);
        TextView tx_finish = (TextView) dialog1.findViewById(R.id.tx_finish);
        ImageView iv_finish = (ImageView) dialog1.findViewById(R.id.iv_finish);
        iv_finish.setVisibility(View.GONE);
        tx_result.setText("恭喜您");
        tx_finish.setText("朕知道了");
        // The amount must start at index 7 for setStrTextStye: "您已成功到账" is six characters,
        // followed by a space.
        String sourceString = "您已成功到账 "+bonus+" 元";
        iv_result.setImageResource(R.drawable.drawal_sucess);
        setStrTextStye(sourceString, tx_getResult, bonus);
        tx_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.i("保存广告是否显示状态  19");
                SPUtils.getInstance().setIsShowAd(0);
                if (null!=bargainDialog){
                    bargainDialog.setDismiss(LucencyActivity.this);
                }
                dialog1.dismiss();
                if (type==1){
                    startActivity();
                }
            }
        });
    }

    /**
     * 设置文字动态风格
     **/
    private void setStrTextStye(String text, TextView mTextView, String bonus) {
        // Colours the prefix gray, the amount green and the rest gray. For bonus "0.5", the text
        // "您已成功到账 0.5 元" has length 12, so the spans are 0–7, 7–10 and 10–12. The offsets depend
        // on the fixed prefix built in showNewAwardDialog.
        if (!StringUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393939")),
                    0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35C28C")),
                    7, (7 + bonus.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#393939")),
                    (7 + bonus.length()), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setText(spannableString);
        }
    }

    /**
     * 头条广告加载中
     * */
    @Override
    public void showTTLoading() {
        showLoading();
    }

    @Override
    public void dismissTTLoading() {
        dismissMTGLoading();
    }

    @Override
    public void onTTAdClose() {
        // On a verified reward, the activity stays open until the success dialog's close button or
        // the product page ends it.
        if (rewardVerify) {
            XLog.i("回调返回奖励");
            setVideoReward();
        } else {
            bargainDialog.setDismiss(this);
            if (type==1){
                startActivity();
            }
            XLog.i("回调返回不奖励");
            // Ends the activity when no reward is given; the reward path ends it from its dialog.
            finish();
        }
        XLog.i("今日头条广告关闭");
    }

    private void startActivity() {
        if (null!=bargainDialog){
            bargainDialog.setDismiss(this);
        }
        // Without a goods id, a toast is shown and the activity ends without navigation.
        if (StringUtils.isEmpty(id)) {
            T.showShort("商品ID为空！");
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, ShopDetailsActivity.class);
        startActivity(intent);
        // Finishing after the start leaves the product page in place of this transparent screen.
        finish();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancelling stops a scheduled award dialog that has not run yet.
        if (null != rewardTimer){
            rewardTimer.cancel();
        }
        if (null != playVideo){
            playVideo.setGCisNull();
        }
        if (null != bargainDialog){
            bargainDialog.setDismiss(this);
        }
        SPUtils.getInstance().setIsShowAd(0);
        XLog.i("保存广告是否显示状态  2");
    }

    @Override
    public void onMTGAdClose(boolean isComplete, String rewardInfo, float rewardAmount) {
        // In the no-reward path with type 2, nothing here finishes the activity.
        if (isComplete) {
            XLog.i("回调返回奖励");
            setVideoReward();
        } else {
            bargainDialog.setDismiss(this);
            if (type==1){
                startActivity();
            }
            XLog.i("回调返回不奖励");
        }
    }

    @Override
    public void showMTGLoading() {
        showLoading();
    }

    @Override
    public void dismissMTGLoading() {
        dismissLoading();
    }

    protected void showLoading() {
        // Any earlier loading dialog is closed first, so at most one is held in the field.
        if (!isFinishing()) {
            dismissLoading();
            dialog = new LoadDialog(this);
            dialog.show();
        }
    }

    protected void dismissLoading() {
        // Exceptions thrown while dismissing are caught and printed, so a failed dismiss does not
        // crash the activity.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Returning true consumes every key on dialogs that use this listener, including back.
        return true;
    }
    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave this screen by pressing it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
