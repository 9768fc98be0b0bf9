/*
 * Drives a withdrawal screen. It loads the user's wallet, lets them pick a preset amount, then
 * plays a rewarded video ad before it sends the withdrawal request. initData asks the presenter
 * for wallet data, and setWallData fills in the balance, the notice text and a three-column grid
 * of amounts; tapping a cell stores that amount in money. Pressing ok requests ad details for the
 * "withdraw" slot, which calls back into loadTTAdVideo or loadMIntegralAdVideo. When the ad
 * closes, money is submitted either through setVideoReward or by a direct presenter call. A
 * successful withdrawal refreshes the balance, posts it over EventBus and opens a dialog whose
 * click starts another ad cycle.
 */
package io.dcloud.H5A9C1555.code.home.withdrawal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.luck.picture.lib.dialog.PictureDialog;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.withdrawal.adapter.AWithDrawalAdapter;
import io.dcloud.H5A9C1555.code.home.withdrawal.adapter.WithDrawalAdapter;
import io.dcloud.H5A9C1555.code.home.withdrawal.bean.WithDrawalBean;
import io.dcloud.H5A9C1555.code.home.withdrawal.record.WithDraRecordActivity;
import io.dcloud.H5A9C1555.code.mine.diamonds.DiamondMallActivity;
import io.dcloud.H5A9C1555.code.mine.setting.BindPhoneActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.PublickDailog;
import io.dcloud.H5A9C1555.code.publish.RequestAdListener;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;
import io.dcloud.H5A9C1555.code.wallet.bean.WalleIndexBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class WithdrawalActivity extends BaseMvpActivity<WithDrawablPresenter, WithDrawalModel> implements WithDrawalContract.View, View.OnClickListener, WithDrawalAdapter.OnItemClickListener, RequestAdListener.requestAdListener, PlayVideoListener.MyMTGRewardVideoHandler, PlayVideoListener.MyTTAdOnRewardVerify, PublickDailog.setPublickDialog, DialogInterface.OnKeyListener {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.edit_money)
    TextView editMoney;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.have_money)
    TextView haveMoney;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_recycler)
    RelativeLayout llRecycler;
    @BindView(R.id.ok)
    RelativeLayout ok;
    @BindView(R.id.vip)
    RelativeLayout vip;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.ll_sm)
    LinearLayout llSm;
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.lls)
    LinearLayout lls;
    @BindView(R.id.vp_item_goods_img)
    ConvenientBanner vpItemGoodsImg;
    @BindView(R.id.rl1)
    RelativeLayout rl1;

    /**
     * Amount chosen from the grid, empty until a cell is tapped. The ok button refuses to go on
     * while it is empty, and every withdrawal request sends this value.
     */
    private String money = "";

    /**
     * Backing list for the amount grid, with one entry per recharge_list item appended in
     * setWallData. Adapter positions index straight into it.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private CustomDialog customDialog;
    /**
     * Available balance as text. It comes from the wallet data and is replaced by the value
     * returned after a withdrawal.
     */
    private String user_nums;
    private RequestAdListener adListener;
    private PlayVideoListener playVideo;
    /**
     * Loading dialog shown from onRequestStart until onRequestEnd.
     */
    private PictureDialog dialog;
    /**
     * Set by the TT reward callback and read when that ad closes, to decide whether a reward step
     * comes before the withdrawal request.
     */
    private boolean rewardVerify = false;
    private String adBonusMoney;
    /**
     * Read from stored preferences in initData. A value of zero makes both ad loaders show a toast
     * instead of playing.
     */
    private int userId;
    /**
     * Created on the first successful withdrawal and reused for later ones.
     */
    private PublickDailog pcktDailog;

    @Override
    public void initView() {
        tvTitle.setText("提现");
        tvRight.setText("记录");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initData() {
        String nickName = SPUtils.getInstance().getNickName();
        // The stored user id is cached here because both ad loaders need it later.
        userId = SPUtils.getInstance().getUserId();
        wxName.setText(nickName);

        // The wallet result comes back asynchronously through setWallData.
        mPresenter.getWallletIndex(this);

    }

    @Override
    public void setWallData(WalleIndexBean.DataBean dataBean) {
        user_nums = dataBean.getUser_nums();
        haveMoney.setText("可用余额：" + user_nums);
        WalleIndexBean.DataBean.WithdrawStateBean withdrawState = dataBean.getWithdraw_state();
        if (withdrawState != null) {
            String title = withdrawState.getTitle();
            if (!StringUtils.isEmpty(title)) {
                txTitle.setText(title);
            }
            String content = withdrawState.getContent();
            if (!StringUtils.isEmpty(content)) {
                // Turns each literal backslash-n pair in the server text into a real line break
                // before display.
                txContent.setText(content.replace("\\n", "\n"));
            } else {
                // lls is only made visible when the notice content is empty; when content is
                // present, lls keeps its layout visibility.
                lls.setVisibility(View.VISIBLE);
            }
        }

        List<WalleIndexBean.DataBean.RechargeListBean> rechargeList = dataBean.getRecharge_list();
        // Each recharge entry becomes one grid cell holding its value. The adapter is rebuilt
        // after each append, so by the end of the loop it shows the whole list.
        if (rechargeList.size() != 0) {
            for (int i = 0; i < rechargeList.size(); i++) {
                JsonBeanRecycler bean = new JsonBeanRecycler();
                bean.setMoney(rechargeList.get(i).getValue());
                jsonBeanList.add(bean);
                initRecyclerView();
            }
        }
    }

    @Override
    public void setMoneyDetials(MyMoneyBean myMoneyBean) {
    }

    @Override
    public void bindWeChat(String unionid, String openid, String access_token) {
    }

    @Override
    public void bindWeChatSucess() {
    }

    @Override
    public void finishActivity(WithDrawalBean withDrawalBean) {
        // Runs after the presenter reports a successful withdrawal, so the returned balance
        // overwrites the one loaded at start.
        user_nums = withDrawalBean.getData().getUser_nums();
        haveMoney.setText("可用余额：" + user_nums);
        // Posted as sticky, so a subscriber that registers later still receives the new balance
        // under the tag with_drawal.
        EventBus.getDefault().postSticky(new MessageEvents("with_drawal", "with_drawal", user_nums));
        // Award 0 and an empty title are passed. A click on the dialog comes back through
        // publickDilaogCLick.
        showWithDrawalDialog(0, "");
    }

    /**
     * 声明监听
     */
    private void initAdListener() {
        // playVideo is built before requestAdDetials runs, so the load callbacks that request
        // triggers find the player already set.
        adListener = new RequestAdListener(this);
        adListener.setRequestAdListener(this);
        playVideo = new PlayVideoListener(this);
        playVideo.setMTGRewardVideoListener(this);
        playVideo.setTTAdOnRewardVideoListener(this);

        adListener.requestAdDetials("withdraw");
    }


    private void initRecyclerView() {
        // Three columns. The adapter shares jsonBeanList, so a click reports a position into that
        // same list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        AWithDrawalAdapter adapter = new AWithDrawalAdapter(this, jsonBeanList, recyclerView);
        adapter.setOnItemClickListener(this::onItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ok.setOnClickListener(this);
        vip.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_right:
                intent.setClass(WithdrawalActivity.this, WithDraRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.vip:
                intent.setClass(WithdrawalActivity.this, DiamondMallActivity.class);
                startActivity(intent);
                break;
            case R.id.ok:
                // Goes on only when Utils.isFastClick() returns true. After that it checks that an
                // amount has been chosen.
                if (Utils.isFastClick()) {
                    if (StringUtils.isEmpty(money)) {
                        io.dcloud.H5A9C1555.code.utils.T.showShort("请选择您要的提现金额");
                        return;
                    }

                    // Listeners are created on the first submit. Later submits reuse them and only
                    // request ad details again.
                    if (adListener == null || playVideo == null) {
                        initAdListener();
                    } else {
                        adListener.requestAdDetials("withdraw");
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vpItemGoodsImg != null) {
            // The banner rotates every 3000 ms while the screen is in front, and onPause stops it.
            vpItemGoodsImg.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vpItemGoodsImg != null) vpItemGoodsImg.stopTurning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playVideo != null) {
            // playVideo exists only if an ad was requested, hence the null check.
            playVideo.setGCisNull();
        }
    }

    /**
     * 成功后续操作
     */
    @Override
    public void setSendSucess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMoonEvent(final MessageEvents messageEvents) {
        // Sticky subscriber that handles only success_code_is events. It casts the message to an
        // Integer code and the data to String text. Code 1003 opens the bind-phone prompt; any
        // other code just shows the text as a toast.
        if (String.valueOf(messageEvents.getTag()).equals("success_code_is")) {
            Integer code = (Integer) messageEvents.getMessage();
            String msg = (String) messageEvents.getData();
            if (code == 1003) {      //没有绑定手机查看的
                showBindPhoneDialog(msg, "提示");
            } else {
                io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
            }

        }
    }

    /**
     * 显示提现接口会返回的框
     *
     * @param msg
     * @param tilte
     */
    private void showBindPhoneDialog(String msg, String tilte) {
        // Each call replaces the customDialog field with a new dialog. Both buttons dismiss it,
        // and Yes also opens BindPhoneActivity.
        customDialog = new CustomDialog(this);
        //设置标题
        customDialog.setTitle(tilte);
        //设置消息
        customDialog.setMessage(msg);
        //"点击Yes"
        customDialog.setYesOnclickListener("立即前往", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(WithdrawalActivity.this, BindPhoneActivity.class);
                startActivity(intent);
                customDialog.dismiss();
            }
        });
        //"点击取消"
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();

            }
        });
        customDialog.show();    //展示
    }

    /**
     * RecyclerView点击事件
     *
     * @param position
     */
    @Override
    public void onItemClickListener(int position) {
        // Positions come from the adapter built over jsonBeanList, so they index that list
        // directly. The chosen value is shown with a yuan suffix.
        money = jsonBeanList.get(position).getMoney();
        editMoney.setText(money + "元");
    }

    @Override
    public void onRequestStart() {
        // Skipped once the activity is finishing. Any loading dialog still showing is dismissed
        // first, so only one is on screen at a time.
        if (!isFinishing()) {
            onRequestEnd();
            dialog = new PictureDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onRequestEnd() {
        // Dismiss failures are caught and printed, so a failed dismissal does not crash the
        // callback.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestError(String msg) {
        // Hides the base loading indicator used by the ad loaders and shows the error text.
        super.onRequestError(msg);
        dismissLoading();
        io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
    }

    @Override
    public void loadOneWayAdVideo() {

    }

    /**
     * 穿山甲Ad
     *
     * @param codeId
     */
    @Override
    public void loadTTAdVideo(String codeId) {
        // Passes the user id as a string, the value 1 and the withdraw slot name to the TT player.
        if (userId != 0) {
            playVideo.loadTTAdVideo(codeId, String.valueOf(userId), 1, "withdraw");
        } else {
            io.dcloud.H5A9C1555.code.utils.T.showShort("userID 为空");
        }
    }

    @Override
    public void onTTRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int type) {
        // Kept until the ad closes; onTTAdClose reads it.
        this.rewardVerify = rewardVerify;
    }

    private void setVideoReward() {
        // An ad bonus flag equal to "1" means the stored bonus amount is shown first and the
        // withdrawal is submitted once the user acknowledges it. Any other value, including empty,
        // submits the withdrawal at once.
        String adBonus = SPUtils.getInstance().getAdBonus();
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {
            XLog.i("接口返回奖励");
            adBonusMoney = SPUtils.getInstance().getAdBonusMoney();
            showAwardDialog(adBonusMoney);
            // A sticky _video event with empty data is posted alongside the award dialog.
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));

        } else {
            XLog.i("接口返回不奖励");
            mPresenter.withdrawalMethord(this, money, ""); //提现申请

        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, back included. The award dialog this is attached to
        // can therefore only be closed with its button, and that button is what submits the
        // withdrawal.
        return true;
    }

    /**
     * 奖励弹窗
     *
     * @param bonusMoney
     */
    public void showAwardDialog(String bonusMoney) {
        // A local dialog, separate from the customDialog field used for the bind-phone prompt.
        final CustomNewDialog customDialog = new CustomNewDialog(this);
        customDialog.setTitle(getString(R.string.point));    //设置标题
        customDialog.setOnKeyListener(this);
        customDialog.setMessage("恭喜您到账" + bonusMoney + "元!");    //设置消息
        //"点击Yes"
        customDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
                // The withdrawal request is sent only after the user dismisses the award message.
                mPresenter.withdrawalMethord(WithdrawalActivity.this, money, "");
            }
        });

        customDialog.show();    //展示
    }

    /**
     * 穿山甲视频
     */

    @Override
    public void showTTLoading() {
        showLoading();
    }

    /**
     * 穿山甲视频
     */
    @Override
    public void dismissTTLoading() {
        dismissLoading();
    }

    @Override
    public void onTTAdClose() {
        // A verified reward goes through setVideoReward. Otherwise the withdrawal is still
        // submitted, so an unrewarded close does not cancel it.
        if (rewardVerify) {
            XLog.i("回调返回奖励");
            setVideoReward();
        } else {
            XLog.i("回调返回不奖励");
            mPresenter.withdrawalMethord(WithdrawalActivity.this, money, ""); //提现申请

        }
        XLog.i("今日头条广告关闭，开始提现请求");

    }

    /***
     * 显示领据提现的弹框
     *
     * @param award
     * @param title
     */
    private void showWithDrawalDialog(int award, String title) {
        // Created once and reused. The listener is set again on every show.
        if (pcktDailog == null) {
            pcktDailog = new PublickDailog(this);
        }
        pcktDailog.showBargainDialog("withdraw", award, title);
        pcktDailog.setRequestAdListener(this);

    }

    /**
     * Mintegral 视频
     *
     * @param codeId
     */
    @Override
    public void loadMIntegralAdVideo(String codeId) {
        // Same id check as the TT path, but without the extra numeric argument.
        if (userId != 0) {
            playVideo.loadMIntegralAdVideo(codeId, String.valueOf(userId), "withdraw");
        } else {
            io.dcloud.H5A9C1555.code.utils.T.showShort("userID 为空");
        }
    }

    @Override
    public void onMTGAdClose(boolean isComplete, String rewardInfo, float rewardAmount) {
        // MIntegral reports completion in the close callback itself, so no separate flag is kept
        // for this network.
        if (isComplete == true) {
            setVideoReward();
            XLog.i("回调返回奖励");
        } else {
            XLog.i("回调返回不奖励");
            mPresenter.withdrawalMethord(WithdrawalActivity.this, money, ""); //提现申请

        }
        XLog.i("MIntegral广告关闭，开始提现请求");
    }

    /**
     * MIntegral 视频
     */
    @Override
    public void showMTGLoading() {
        showLoading();

    }

    /**
     * MIntegral 视频
     */
    @Override
    public void dismissMTGLoading() {
        dismissLoading();
    }

    /**
     * 公共dailog
     *
     * @param pDailog
     */
    @Override
    public void publickDilaogCLick(Dialog pDailog) {
        XLog.i("提现成功后，在此看视频");
        // Uses the same setup as the ok button. Each click on the success dialog starts another ad
        // request for the withdraw slot.
        if (adListener == null || playVideo == null) {
            initAdListener();
        } else {
            adListener.requestAdDetials("withdraw");
        }
    }


}
