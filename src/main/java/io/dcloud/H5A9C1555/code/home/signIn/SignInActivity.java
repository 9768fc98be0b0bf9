/*
 * Drives the daily sign-in screen. On start it asks the presenter for sign-in details, then shows
 * the monthly and total earnings, the rule list and a seven-day check grid. The sign-in button
 * works only while the server reports today as not yet signed. A tap requests ad details for the
 * "sign-in" slot and plays a rewarded video. Only after a reward or close callback arrives is the
 * real sign-in request sent, sometimes after a cash award dialog first. The result is posted as a
 * sticky EventBus message and shown in a success dialog.
 */
package io.dcloud.H5A9C1555.code.home.signIn;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.signIn.bean.ClickSiginSucessBean;
import io.dcloud.H5A9C1555.code.home.signIn.bean.SignInBean;
import io.dcloud.H5A9C1555.code.home.signIn.record.SignInRecordActivity;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.AwardDialog;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.RequestAdListener;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseMvpActivity<SignInPresenter, SignInModel> implements SignInContract.View
        , View.OnClickListener, RequestAdListener.requestAdListener, PlayVideoListener.MyMTGRewardVideoHandler
        , PlayVideoListener.MyTTAdOnRewardVerify, DialogInterface.OnKeyListener {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.all_order)
    RelativeLayout allOrder;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.click_signin)
    ImageView clickSignin;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.image5)
    ImageView image5;
    @BindView(R.id.image6)
    ImageView image6;
    @BindView(R.id.image7)
    ImageView image7;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_gz)
    LinearLayout llGz;
    @BindView(R.id.left_)
    LinearLayout left_;
    @BindView(R.id.all_order_)
    RelativeLayout allOrder_;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    /**
     * Filled by setSignInResult and read by showSignSucess, so it only has a value after a
     * successful sign-in.
     */
    private String sendSold;//签到获取金币
    /**
     * Zero is treated as "no user": both ad-loading callbacks then show a toast and play nothing,
     * so the sign-in request is never reached.
     */
    private int userId;//当前用户Id
    private RequestAdListener adListener;
    /**
     * Read from SPUtils in setVideoReward and shown in the award dialog text.
     */
    private String adBonusMoney;   //广告收益（元）
    private AwardDialog awardDialog;
    private PlayVideoListener playVideo;
    private String userGold;
    private Dialog dialog;
    /**
     * Takes precedence over sendSold in the success dialog whenever it is non-empty and not "0".
     */
    private String sendDiamond;//签到获取钻石
    private static String TAG = "SignInActivity";
    /**
     * Only assigned in adData; nothing else in this class reads it.
     */
    private MTGRewardVideoHandler mtgRewardVideoHandler;


    @Override
    public int getLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView() {
        // Read once here and used by loadMIntegralAdVideo and loadTTAdVideo.
        userId = SPUtils.getInstance().getUserId();
    }

    @Override
    public void initData() {
        // The reply comes back through setSignInDetial, which also decides whether clickSignin
        // gets a listener.
        mPresenter.requestSignInDetial(this);//请求签到参数
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        allOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for every click, but only the sign-in record cases use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Both record controls open the same screen; all_order is wired in initListener and
            // all_order_ only in onRequestEnd.
            case R.id.all_order://签到记录
            case R.id.all_order_://签到记录
                intent.setClass(this, SignInRecordActivity.class);
                startActivity(intent);
                break;
            // This case can fire only while clickSignin holds this listener, which setSignInDetial
            // sets only when the server's is_sign is 0.
            case R.id.click_signin://签到按钮
                initAdListener();//按服务器下发的广告平台加载并播放激励视频
                break;
            case R.id.left://返回按钮
                finish();
                break;
            case R.id.left_://返回按钮
                finish();
                break;
        }
    }

    /**
     * 初始化广告
     */
    private void adData() {
        // Sets up a Mintegral handler whose close callback uses the same rule as onMTGAdClose: a
        // fully watched video goes through setVideoReward, otherwise sign-in is requested
        // directly. The video is preloaded at the end.
        mtgRewardVideoHandler = new MTGRewardVideoHandler(this, "YOUR_MTG_UNIT_ID");
        mtgRewardVideoHandler.playVideoMute(2);
        RewardVideoListener rewardVideoListener = new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String unitId) {
                Log.e(TAG, "onVideoLoadSuccess: " + unitId);
            }

            @Override
            public void onLoadSuccess(String unitId) {
                Log.e(TAG, "onLoadSuccess: " + unitId);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(TAG, "onVideoLoadFail: " + errorMsg);
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onAdShow() {
            }

            /**
             * 广告关闭，isCompleteView 表示是否应给予奖励
             */
            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                Log.e(TAG, "onAdClose: " + isCompleteView + rewardName + rewardAmount);
                // Either branch ends in signInResuest, directly or after the award dialog, so
                // closing the ad always leads to a sign-in attempt.
                if (isCompleteView) {
                    XLog.i("回调返回奖励");
                    setVideoReward();
                } else {
                    XLog.i("回调返回不奖励");
                    mPresenter.signInResuest(SignInActivity.this);
                }
            }

            @Override
            public void onShowFail(String errorMsg) {
                Log.e(TAG, "onShowFail: " + errorMsg);
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onVideoAdClicked(String unitId) {
                Log.e(TAG, "onVideoAdClicked: " + unitId);
            }

            @Override
            public void onVideoComplete(String unitId) {
                Log.e(TAG, "onVideoComplete: " + unitId);
            }

            @Override
            public void onEndcardShow(String unitId) {
                Log.e(TAG, "onEndcardShow: " + unitId);
            }
        };
        mtgRewardVideoHandler.setRewardVideoListener(rewardVideoListener);//初始化播放视频监听
        mtgRewardVideoHandler.load();//预加载视频
    }

    /**
     * Each tap builds new ad-request and player helpers and registers this activity for all their
     * callbacks. It then asks for ad details under the "sign-in" slot.
     */
    private void initAdListener() {
        //实例化广告类
        adListener = new RequestAdListener(this);
        adListener.setRequestAdListener(this);
        // playVideo is only created here, so loadMIntegralAdVideo and loadTTAdVideo rely on this
        // method having run first.
        playVideo = new PlayVideoListener(this);
        playVideo.setMTGRewardVideoListener(this);
        playVideo.setTTAdOnRewardVideoListener(this);
        //请求广告
        adListener.requestAdDetials("sign-in");
    }

    /**
     * 展示签到成功
     */
    private void showSignSucess() {
        // Full-screen dialog that closes on back or on a touch outside. It is only shown after
        // setSignInResult has stored the reward fields.
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.sign_new_sucess);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        TextView tvMoney = (TextView) dialog.getWindow().findViewById(R.id.tv_money);
        TextView tvIsMoney = (TextView) dialog.getWindow().findViewById(R.id.tv_isMoney);
        // If both reward strings are empty, the text views keep whatever the layout defines.
        if (!StringUtils.isEmpty(sendSold)) {//金币
            tvMoney.setText(sendSold);
            tvIsMoney.setText(" 金币");
        }
        // This check runs after the gold one and overwrites it. For example, sendSold "10" with
        // sendDiamond "2" shows "2 个钻石", while sendDiamond "0" leaves "10 金币".
        if (!StringUtils.isEmpty(sendDiamond) && !sendDiamond.equals("0")) {//钻石
            tvMoney.setText(sendDiamond);
            tvIsMoney.setText(" 个钻石");
        }
    }

    /**
     * 设置签到日期是否签到
     */
    private void setIsSignInfo(List<SignInBean.DataBean.SignInfoBean> signInfo) {
        // Each entry repaints one day slot: week values 1 to 6 map to image1 to image6, and any
        // other value, 7 or not, falls to image7. is_sign 0 means not signed and any other value
        // means signed. With a repeated week the last entry wins, and slots missing from the list
        // keep their current image.
        for (int i = 0; i < signInfo.size(); i++) {
            int week = signInfo.get(i).getWeek();
            if (week == 1) {//一
                if (signInfo.get(i).getIs_sign() == 0) {
                    image1.setImageResource(R.drawable.no_signin);
                } else {
                    image1.setImageResource(R.drawable.is_signin);
                }

            } else if (week == 2) {//二
                if (signInfo.get(i).getIs_sign() == 0) {
                    image2.setImageResource(R.drawable.no_signin);
                } else {
                    image2.setImageResource(R.drawable.is_signin);
                }

            } else if (week == 3) {//三
                if (signInfo.get(i).getIs_sign() == 0) {
                    image3.setImageResource(R.drawable.no_signin);
                } else {
                    image3.setImageResource(R.drawable.is_signin);
                }

            } else if (week == 4) {//四
                if (signInfo.get(i).getIs_sign() == 0) {
                    image4.setImageResource(R.drawable.no_signin);
                } else {
                    image4.setImageResource(R.drawable.is_signin);
                }

            } else if (week == 5) {//五
                if (signInfo.get(i).getIs_sign() == 0) {
                    image5.setImageResource(R.drawable.no_signin);
                } else {
                    image5.setImageResource(R.drawable.is_signin);
                }

            } else if (week == 6) {//六
                if (signInfo.get(i).getIs_sign() == 0) {
                    image6.setImageResource(R.drawable.no_signin);
                } else {
                    image6.setImageResource(R.drawable.is_signin);
                }
            } else {//日
                if (signInfo.get(i).getIs_sign() == 0) {
                    image7.setImageResource(R.drawable.no_signin);
                } else {
                    image7.setImageResource(R.drawable.is_signin);
                }
            }
        }
    }

    @Override
    public void onRequestEnd() {
        // left_ and allOrder_ only get listeners here, once a request has ended; before that, taps
        // on them do nothing.
        left_.setOnClickListener(this);
        allOrder_.setOnClickListener(this);
    }

    @Override
    public void onRequestError(String msg) {
        // Runs the base error handling first, then shows the message as a short toast.
        super.onRequestError(msg);
        T.showShort(msg);
    }

    @Override
    public void setSignInDetial(SignInBean signInDetial) {
        // rlData is shown and rlNoComment hidden even when getData() is null, in which case the
        // screen keeps its existing values.
        rlData.setVisibility(View.VISIBLE);
        if (signInDetial.getData() != null) {
            SignInBean.DataBean data = signInDetial.getData();
            if (!StringUtils.isEmpty(data.getMonth_total())) {
                // The "¥ " prefix is only applied to a non-empty total; an empty total leaves the
                // previous text in place.
                goldCoin.setText("¥ " + data.getMonth_total());
            }
            if (!StringUtils.isEmpty(data.getHistory_total())) {
                allGoldCoin.setText("¥ " + data.getHistory_total());
            }
            //是否可以签到，0可以
            if (data.getIs_sign() == 0) {
                clickSignin.setImageResource(R.drawable.signin_qd);
                clickSignin.setOnClickListener(this);
            } else {
                // The listener is removed as well as the image changed, so an already signed-in
                // user cannot start the ad flow again.
                clickSignin.setOnClickListener(null);
                clickSignin.setImageResource(R.drawable.is_signin_gray);
            }

            LayoutInflater inflater = getLayoutInflater();
            if (data.getRule() != null && data.getRule().size() != 0) {
                // Clearing first stops repeated detail loads from stacking duplicate rows. The
                // "活动规则：" header is added only when at least one rule exists.
                llGz.removeAllViews();
                View layout = inflater.inflate(R.layout.text_item, null);
                TextView textView = layout.findViewById(R.id.text);
                textView.setText("活动规则：");
                llGz.addView(layout);
                //活动规则
                List<SignInBean.DataBean.RuleBean> rule = data.getRule();
                for (int i = 0; i < rule.size(); i++) {
                    View ruleView = inflater.inflate(R.layout.text_item, null);
                    TextView ruleText = ruleView.findViewById(R.id.text);
                    ruleText.setText(rule.get(i).getRule());
                    llGz.addView(ruleView);
                }
            }
            // A null or empty list leaves the day grid exactly as it was.
            if (data.getSign_info() != null && data.getSign_info().size() != 0) {
                //签到日期
                setIsSignInfo(data.getSign_info());
            }
        }
        rlNoComment.setVisibility(View.GONE);
    }

    @Override
    public void setSignInResult(ClickSiginSucessBean.DataBean clickSiginSucessBean) {
        // The rewards are stored in fields because showSignSucess reads them rather than taking
        // parameters.
        sendSold = clickSiginSucessBean.getSend_gold();//获取金币
        userGold = clickSiginSucessBean.getUser_gold();
        sendDiamond = clickSiginSucessBean.getSend_diamond();//签到获取钻石
        String user_nums = clickSiginSucessBean.getUser_nums();
        //发送到首页
        EventBus.getDefault().postSticky(new MessageEvents(userGold, "GoldMoney_", user_nums, "sign_in_data"));
        //显示签到领取金币成功
        showSignSucess();
    }

    @Override
    public void loadMIntegralAdVideo(String advertID) {
        // Needs playVideo from initAdListener. The placement "sign-in" and the user id as a string
        // are passed along with the ad id.
        if (userId != 0) {
            playVideo.loadMIntegralAdVideo(advertID, String.valueOf(userId), "sign-in");
        } else {
            T.showShort("userID 为空");
        }
    }


    @Override
    public void onMTGAdClose(boolean isComplete, String rewardInfo, float rewardAmount) {

        if (isComplete) {
            setVideoReward();
        } else {
            mPresenter.signInResuest(this);
        }
        XLog.i("今日头条广告关闭，开始签到请求");
    }

    @Override
    public void loadOneWayAdVideo() {
    }

    @Override
    public void loadTTAdVideo(String advertID) {
        if (userId != 0) {
            playVideo.loadTTAdVideo(advertID, String.valueOf(userId), 1, "sign-in");
        } else {
            T.showShort("userID 为空");
        }
    }

    /**
     * Both networks' loading hooks reuse the base activity's single loading indicator.
     */
    @Override
    public void showTTLoading() {
        showLoading();
    }

    @Override
    public void dismissTTLoading() {
        dismissLoading();
    }


    @Override
    public void showMTGLoading() {
        showLoading();
    }

    @Override
    public void dismissMTGLoading() {
        dismissLoading();
    }

    @Override
    public void onTTAdClose() {
        XLog.i("今日头条广告关闭，开始签到请求");
    }


    @Override
    public void onRequestStart() {

    }

    @Override
    public void onTTRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int type) {
        if (rewardVerify) {
            XLog.i("回调返回奖励");
            setVideoReward();
        } else {
            XLog.i("回调返回不奖励");
            mPresenter.signInResuest(SignInActivity.this);
        }
    }


    /**
     * Only an ad-bonus flag of exactly "1" shows the award dialog, and then sign-in is deferred
     * until its button is tapped. Null, empty or any other value sends sign-in at once. The sticky
     * "_video" event is posted only in the rewarded branch.
     */
    private void setVideoReward() {
        String adBonus = SPUtils.getInstance().getAdBonus();//广告回调是否奖励用户
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {//1奖励
            XLog.i("接口返回奖励");
            adBonusMoney = SPUtils.getInstance().getAdBonusMoney();//广告收益
            showAwardDialog(adBonusMoney);
            //发送显示视频广告的标识
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        } else {
            XLog.i("接口返回不奖励");
            mPresenter.signInResuest(SignInActivity.this);//签到请求
        }
    }

    /**
     * 显示奖励弹窗
     */
    public void showAwardDialog(String money) {
        // The key listener is this activity, whose onKey swallows every key, so back cannot close
        // the dialog. The yes button is the only way out, and it both dismisses the dialog and
        // sends the sign-in request.
        final CustomNewDialog customNewDialog = new CustomNewDialog(this);
        customNewDialog.setTitle(getString(R.string.point));
        customNewDialog.setOnKeyListener(this);
        customNewDialog.setMessage("恭喜您到账" + money + "元!");
        customNewDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customNewDialog.dismiss();
                mPresenter.signInResuest(SignInActivity.this);//签到请求
            }
        });
        customNewDialog.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
