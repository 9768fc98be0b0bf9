/*
 * Runs a withdrawal screen that shows the balance and a grid of selectable amounts. It allows a
 * withdrawal only after two daily tasks are done: a sign-in and three rewarded video views. The
 * withdrawal itself goes through the presenter once an SMS code is entered in a dialog. Wallet
 * data comes either from a serialized bean in the launching intent or from the presenter, and
 * moneyMethord refreshes it later. Every path runs the same sign-in and video switch, which sets
 * isQian and isPlayAd; onClick reads both before letting a withdrawal start. Closing a video calls
 * Adok, which refetches the wallet so the progress label moves on. The SMS button runs a
 * one-second countdown on a worker thread that posts to a main-thread Handler, and onDestroy stops
 * it.
 */
package io.dcloud.H5A9C1555.code.mine.money.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.dialog.PictureDialog;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.MyApplication;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.signIn.SignInActivity;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithDrawablPresenter;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithDrawalContract;
import io.dcloud.H5A9C1555.code.home.withdrawal.WithDrawalModel;
import io.dcloud.H5A9C1555.code.home.withdrawal.adapter.AWithDrawalAdapter;
import io.dcloud.H5A9C1555.code.home.withdrawal.adapter.WithDrawalAdapter;
import io.dcloud.H5A9C1555.code.home.withdrawal.bean.WithDrawalBean;
import io.dcloud.H5A9C1555.code.home.withdrawal.record.WithDraRecordActivity;
import io.dcloud.H5A9C1555.code.mobile.code.MobileCodeActivity;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.publish.PlayVideoListener;
import io.dcloud.H5A9C1555.code.publish.PublickDailog;
import io.dcloud.H5A9C1555.code.publish.PublickSuggestDailog;
import io.dcloud.H5A9C1555.code.publish.RequestAdListener;
import io.dcloud.H5A9C1555.code.utils.CustomDialog;
import io.dcloud.H5A9C1555.code.utils.CustomNewDialog;
import io.dcloud.H5A9C1555.code.utils.GridSpacingItemDecoration;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.Utils;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.wallet.bean.MyMoneyBean;
import io.dcloud.H5A9C1555.code.wallet.bean.WalleIndexBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, for both amount adapters, for the ad request and
 * playback callbacks and for the public dialogs, so all of those callbacks land in the methods
 * below and share the fields declared here.
 */
@SuppressLint("Registered")
public class AWithdrawalActivity extends BaseMvpActivity<WithDrawablPresenter, WithDrawalModel>
        implements WithDrawalContract.View, View.OnClickListener, WithDrawalAdapter.OnItemClickListener, RequestAdListener.requestAdListener,
        PlayVideoListener.MyMTGRewardVideoHandler, PlayVideoListener.MyTTAdOnRewardVerify, PublickDailog.setPublickDialog,
        DialogInterface.OnKeyListener, AWithDrawalAdapter.OnItemClickTMRListener, PublickSuggestDailog.setPublickDialog,
        PublickSuggestDailog.setOkDialog {

    @BindView(R.id.tvmoney)
    TextView tvmoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdra)
    TextView tvWithdra;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.iv_wcp)
    ImageView ivWcp;
    @BindView(R.id.rl_wcp)
    RelativeLayout rlWcp;
    @BindView(R.id.tv_fast)
    TextView tvFast;
    @BindView(R.id.tv_fast1)
    TextView tvFast1;
    @BindView(R.id.iv_alp)
    ImageView ivAlp;
    @BindView(R.id.rl_alp)
    RelativeLayout rlAlp;
    @BindView(R.id.ll_sm)
    LinearLayout llSm;
    @BindView(R.id.tv_withdra_record)
    TextView tvWithdraRecord;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.iv_line1)
    ImageView ivLine1;
    @BindView(R.id.iv_line2)
    ImageView ivLine2;
    @BindView(R.id.tv_al)
    TextView tvAl;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tx_title)
    TextView txTitle;
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.ll2)
    RelativeLayout ll2;
    /**
     * Video task button. onClick plays a video only while isPlayAd is true, and the listener is
     * removed when the server reports three views.
     */
    @BindView(R.id.text_ok)
    TextView text_ok;
    /**
     * Sign-in task button. initListener does not register it; moneyMethord and setMoneyData attach
     * this activity as its listener only while the user has not signed in.
     */
    @BindView(R.id.text_over)
    TextView text_over;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.ll_with_title)
    LinearLayout llWithTitle;
    /**
     * Shows video progress as a count out of three, for example (2/3), filled from need_watch.
     */
    @BindView(R.id.text_need_wacht)
    TextView text_need_wacht;
    /**
     * Created on first use and then reused for the bind-phone prompt, the SMS-code withdrawal
     * prompt and the bargain prompt.
     */
    private PublickSuggestDailog suggestDailog;

    private static String TAG = "AWithdrawalActivity";

    /**
     * Built in initRecyclerviewData. onItemClickTMRListener also calls it to reset its item
     * highlight.
     */
    private WithDrawalAdapter drawalAdapter;
    /**
     * Selected withdrawal amount as text. It stays empty until a grid item is tapped, and both the
     * withdraw branch and requestAd refuse to go on while it is empty.
     */
    private String money = "";
    /**
     * SMS code read from edCode when withdraw is tapped. The video-close paths send this value
     * with the withdrawal, while the dialog path sends the code typed in the dialog.
     */
    private String code;
    private CustomDialog customDialog;
    private PictureDialog dialog;
    private String mobile;
    private String isWechat;
    private String withdrawalIns;
    private Dialog withDialog;
    /**
     * Withdrawal instructions with literal backslash-n pairs turned into real newlines. It stays
     * null until setMoneyData runs, and showWithDesDialog then shows an empty text.
     */
    private String withDrawaContent;

    /**
     * Amount options from the wallet data. onItemClickListener indexes it by the tapped grid
     * position.
     */
    private List<MyMoneyBean.DataBeanConFig> to_account_config;
    private List<String> fastList;
    private List<String> tmrList;
    /**
     * Bean lists for the second amount grid. initRecyclerView appends to them and never clears
     * them.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private List<JsonBeanRecycler> jsonBeanTMRList = new ArrayList<>();

    /**
     * Last reward flag from the TT callback, read when that ad closes to choose between the bonus
     * path and a plain withdrawal.
     */
    private boolean rewardVerify = false;
    /**
     * Seconds left on the SMS countdown. The main thread writes it in setSendSucess and onDestroy,
     * and the countdown thread reads and decrements it, hence volatile. A value of -1 ends the
     * loop.
     */
    private volatile int second = 60;
    /**
     * At most one countdown thread runs; setSendSucess starts a new one only when none is alive.
     */
    private Thread countdownThread;
    /**
     * Main-thread handler that turns countdown ticks into button text. It is created in initView
     * and must exist before setSendSucess or onDestroy runs.
     */
    private Handler handler;
    /**
     * These grid settings are shared by both amount grids. spanCount is also the column count
     * passed to GridLayoutManager, so the spacing is computed for the right number of columns.
     */
    int spanCount = 3;// 列数
    /**
     * spacing and includeEdge go unchanged to GridSpacingItemDecoration for both grids, together
     * with spanCount.
     */
    int spacing = 50; // 边距
    boolean includeEdge = true;
    private AWithDrawalAdapter aDrawalAdapter;

    /**
     * Created lazily by initAdListener and reused afterwards, so listener registration is repeated
     * but objects are not duplicated.
     */
    private RequestAdListener adListener;
    private PlayVideoListener playVideo;
    /**
     * Rewarded-video handler built and first loaded in adData. text_ok shows it, and its close
     * callback reloads it.
     */
    private MTGRewardVideoHandler mtgRewardVideoHandler;
    private PublickDailog pcktDailog;


    @Override
    public int getLayout() {
        return R.layout.activity_awithdrawal;
    }


    /**
     * Sets the title texts, builds the countdown handler and starts loading the first rewarded
     * video, so text_ok can play one once loading succeeds.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void initView() {
        tvTitle.setText("提现");
        tvRight.setText("提现说明");
        // The no-argument Handler binds to the Looper of the thread calling initView, and
        // handleMessage then runs there, which lets it touch tvGetCode.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A what of 0 is the last tick: the button is restored to a retry label and made
                // clickable again. Any other value shows as seconds, for example 42 becomes "42秒".
                if (msg.what == 0) {
                    tvGetCode.setText("重新获取");
                    tvGetCode.setClickable(true);
                } else {
                    tvGetCode.setText(msg.what + "秒");
                }
            }
        };
        adData();
    }


    /**
     * Fills the optional second amount grid. A null tmrList hides tvFast1 and builds nothing more.
     * Otherwise each string becomes a JsonBeanRecycler and the grid is wired with this activity as
     * its click listener.
     */
    private void initRecyclerView(List<String> fastList, List<String> tmrList) {
        if (tmrList == null) {
            tvFast1.setVisibility(View.GONE);
            initFastList(fastList);
        } else {
            tvFast1.setVisibility(View.VISIBLE);
            initFastList(fastList);
            // Bean positions match tmrList positions, and onItemClickTMRListener reads the amount
            // back by that same index.
            for (int i = 0; i < tmrList.size(); i++) {
                JsonBeanRecycler bean = new JsonBeanRecycler();
                bean.setMoney(tmrList.get(i));
                jsonBeanTMRList.add(bean);
            }
            GridLayoutManager layoutManagertmr = new GridLayoutManager(this, spanCount);
            layoutManagertmr.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView2.setLayoutManager(layoutManagertmr);
            aDrawalAdapter = new AWithDrawalAdapter(this, jsonBeanTMRList, recyclerView2);
            recyclerView2.setAdapter(aDrawalAdapter);
            aDrawalAdapter.setOnItemClickListener(this);
            // Each call adds one more decoration to recyclerView2, so the spacing adds up if this
            // runs again on the same view.
            recyclerView2.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }
    }


    /**
     * Hides the soft keyboard, reads the cached nickname, user id and mobile, shows the masked
     * phone hint, then picks where the wallet data comes from.
     */
    @Override
    public void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String nickName = SPUtils.getInstance().getNickName();
        // Cached user id. loadMIntegralAdVideo treats 0 as no user and refuses to load a video.
        userId = SPUtils.getInstance().getUserId();
        wxName.setText(nickName);
        mobile = SPUtils.getInstance().getMobile();
        // A null or empty mobile hides the hint. Otherwise, for example, "0123456789" passes the
        // digit and length checks and the hint shows its last four digits, "6789".
        if (mobile != null && !StringUtils.isEmpty(mobile)) {
            // A mobile that contains a letter, or is shorter than four characters, leaves tv3
            // visible with its layout text.
            if (!Utils.isContainsLetter(mobile) && !TextUtils.isEmpty(mobile) && mobile.length() >= 4) {
                String lastFour = mobile.substring(mobile.length() - 4, mobile.length());
                tv3.setText("*请使用注册时绑定的手机尾号" + lastFour + "受验证码");
            }
        } else {
            tv3.setVisibility(View.GONE);
        }
        // Without extras nothing is loaded: isQian stays false, so the withdraw branch keeps
        // showing the task toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        } else {
            // A code of 1 means the caller passed the wallet bean directly. Any other value asks
            // the presenter, and its result comes back through setMoneyDetials.
            if (bundle.getInt("code") == 1) {
                setMoneyData((MyMoneyBean.DataBean) bundle.getSerializable("moneyData"));
            } else {
                mPresenter.moneyMethord(this);
            }
        }
    }


    /**
     * Builds the main amount grid with spanCount columns from the wallet bean. Each call makes a
     * new adapter and adds another spacing decoration to recyclerView1.
     */
    private void initRecyclerviewData(MyMoneyBean.DataBean dataBean) {
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager);
        drawalAdapter = new WithDrawalAdapter(dataBean, recyclerView1);
        recyclerView1.setAdapter(drawalAdapter);
        drawalAdapter.setOnItemClickListener(this);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
    }


    /**
     * Hides the title row and both fast-withdrawal labels.
     */
    private void viewGone() {
        tv1.setVisibility(View.GONE);
        tvFast.setVisibility(View.GONE);
        tvFast1.setVisibility(View.GONE);
    }

    /**
     * Wires the static buttons. text_over is left out on purpose, because its listener depends on
     * the sign-in state.
     */
    @Override
    public void initListener() {
        tvWithdra.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        rlAlp.setOnClickListener(this);
        tvWithdraRecord.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    /**
     * One switch handles every registered view. The withdraw branch checks, in order, the bound
     * phone, then the two tasks, then the chosen amount.
     */
    @Override
    public void onClick(View v) {
        // Used only by the record branch; the other branches build their own intents or none.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_alp:
                io.dcloud.H5A9C1555.code.utils.T.showShort("暂未开通，尽情期待！");
                break;

            case R.id.tv_withdra:
                isWechat = "1";
                mobile = SPUtils.getInstance().getMobile();
                // Any stored mobile containing "null" counts as unbound, and the bind prompt is
                // shown instead of going on.
                if (mobile == null || StringUtils.isEmpty(mobile) || mobile.contains("null")) {
                    if (suggestDailog == null) {
                        suggestDailog = new PublickSuggestDailog(this);
                    }
                    suggestDailog.showByPhone(new PublickSuggestDailog.ByPhone() {
                        @Override
                        public void queding() {
                            Intent intent = new Intent(AWithdrawalActivity.this, MobileCodeActivity.class);
                            intent.putExtra("var", "bind_mobile");
                            startActivity(intent);
                        }
                    });
                    break;
                }
                // isPlayAd is true while fewer than three videos are watched, and isQian is false
                // until the sign-in. For example, need_watch 2 sets isPlayAd, so the task toast
                // shows and no dialog opens.
                if (isPlayAd || !isQian){
                    ToastUtils.showShortToast(getApplicationContext(),"请完成签到和观看视频3/3");
                    break;
                }
                if (isWechat.equals("1")) {
                    if (StringUtils.isEmpty(money)) {
                        io.dcloud.H5A9C1555.code.utils.T.showShort("请选择您要的提现金额");
                    } else {
                        // edCode is read here for the video-close paths; the dialog below passes
                        // its own code to the withdrawal.
                        code = edCode.getText().toString().trim();

                        if (suggestDailog == null) {
                            suggestDailog = new PublickSuggestDailog(this);
                        }
                        // In the dialog, the getcode callback sends an SMS to the bound mobile,
                        // and getover sends the selected amount with the code typed there, which
                        // is given as msg.
                        suggestDailog.showTixian(mobile, new PublickSuggestDailog.GetCode() {
                            @Override
                            public void getcode(String msg) {
                                mPresenter.sendMsg(AWithdrawalActivity.this, mobile);
                            }
                        }, new PublickSuggestDailog.GetOver() {
                            @Override
                            public void getover(String msg) {
                                mPresenter.withdrawalMethord(AWithdrawalActivity.this, money, msg);
                            }
                        });
                    }
                } else {
                    if (suggestDailog == null) {
                        suggestDailog = new PublickSuggestDailog(this);
                        suggestDailog.setRequestAdListener(this);
                    }
                    suggestDailog.showBargainDialog(13, "");
                }
                break;
            // Uses the same unbound-phone rule as withdraw. A successful send comes back as
            // setSendSucess, which starts the countdown.
            case R.id.tv_get_code:
                mobile = SPUtils.getInstance().getMobile();
                if (mobile != null && !StringUtils.isEmpty(mobile) && !mobile.contains("null")) {
                    mPresenter.sendMsg(this, mobile);
                } else {
                    bindMobileDialog();
                }
                break;
            // Opens the withdrawal record screen with a num extra of 5.
            case R.id.tv_withdra_record:
                intent.putExtra("num", 5);
                intent.setClass(this, WithDraRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                showWithDesDialog();
                break;
            case R.id.text_ok:
                // mtgRewardVideoHandler is created and loaded in adData during initView. Closing
                // the video triggers Adok and loads the next one.
                if (isPlayAd) {
                    mtgRewardVideoHandler.show("1","" + SPUtils.getInstance().getUserId());
                }
                break;
            case R.id.text_over:
                Intent signInIntent = new Intent(this, SignInActivity.class);
                // onActivityResult refreshes the sign-in and video state for request code 9999.
                startActivityForResult(signInIntent,9999);
                break;

        }
    }
    /**
     * Both flags start false and are set only from wallet data. Until that data arrives, !isQian
     * blocks withdrawals.
     */
    private boolean isPlayAd = false;
    private boolean isQian = false;
    /**
     * Posts to the wallet index endpoint and reapplies only the sign-in and video task state.
     * Unlike setMoneyData, it leaves the balance, the amount grid and the instructions as they
     * are. It runs after returning from sign-in and after each reported video view.
     */
    public void moneyMethord(Activity context) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(context, "/api/m1/wallet/new-index", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                MyMoneyBean dataBean = GsonUtils.gsonFrom(msg, MyMoneyBean.class);
                // A failed parse or a non-zero code changes nothing, so the flags keep their
                // earlier values.
                if (dataBean != null && dataBean.getCode() == 0) {
                    if (dataBean.getData().getIs_sigin() == 0) {
                        text_over.setText("去完成");
                        text_over.setBackgroundResource(R.drawable.drawble_text_back_cf);
                        text_over.setOnClickListener(AWithdrawalActivity.this);
                        isQian = false;
                    } else {
                        text_over.setText("已完成");
                        text_over.setBackgroundResource(R.drawable.drawble_text_back_vf);
                        text_over.setOnClickListener(null);
                        isQian = true;
                    }
                    // need_watch values outside 0 to 3 match no case and leave text_ok and
                    // isPlayAd unchanged.
                    switch (dataBean.getData().getNeed_watch()) {
                        case 0:
                            text_ok.setText("去完成");
                            text_need_wacht.setText("观看三次视频广告(0/3)");
                            text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                            isPlayAd = true;
                            break;
                        case 1:
                            text_ok.setText("去完成");
                            text_need_wacht.setText("观看三次视频广告(1/3)");
                            text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                            isPlayAd = true;
                            break;
                        case 2:
                            text_ok.setText("去完成");
                            text_need_wacht.setText("观看三次视频广告(2/3)");
                            text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                            isPlayAd = true;
                            break;
                        case 3:
                            text_ok.setText("已完成");
                            text_need_wacht.setText("观看三次视频广告(3/3)");
                            text_ok.setBackgroundResource(R.drawable.drawble_text_back_vf);
                            text_ok.setOnClickListener(null);
                            isPlayAd = false;
                            break;
                    }


                }
            }

            @Override
            public void onError(Response response, String msg) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
                XLog.e(msg);
            }

            // A transport failure shows nothing and leaves the task views as they were.
            @Override
            public void onFailure(Request request, Exception e) {

            }
        });


    }

    /**
     * Any return from the sign-in screen refreshes the task state, whatever the result code is,
     * because only the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999) {
            Log.e("quads", "onActivityResult: " + resultCode);
            moneyMethord(this);
        }
    }

    /**
     * Needs a chosen amount. The first call builds the ad listeners, and that also sends the
     * request; later calls send the "withdraw" ad request directly.
     */
    private void requestAd() {
        if (StringUtils.isEmpty(money)) {
            io.dcloud.H5A9C1555.code.utils.T.showShort("请选择您要的提现金额");
        } else {
            if (adListener == null || playVideo == null) {
                initAdListener();
            } else {
                // 重新获取广告请求方法
                adListener.requestAdDetials("withdraw");
            }
        }
    }

    /**
     * Sends a WeChat OAuth request through the shared API object when the app is installed. The
     * reply is not returned here: onMoonEvent picks up the event whose message is
     * "WXEntryActivity.class" and hands its tag to the presenter.
     */
    private void wXSendReq() {
        if (!MyApplication.api.isWXAppInstalled()) {
            io.dcloud.H5A9C1555.code.utils.T.showShort("未安装微信客户端，请先下载");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_oauth_authorization_state";
        MyApplication.api.sendReq(req);
    }

    /**
     * Runs on the main thread through EventBus. Events with a non-String message, or with any
     * other text, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents messageEvents) {
        Object message = messageEvents.getMessage();
        if (message instanceof String) {
            if (messageEvents.getMessage().equals("WXEntryActivity.class")) {
                String tag = messageEvents.getTag();
                mPresenter.getWeChatTocken(tag);
            }
        }

    }


    /**
     * Builds a new full-width dialog on each tap to show the withdrawal instructions. If the
     * activity is finishing, the dialog is discarded and the null check below skips all view
     * setup.
     */
    private void showWithDesDialog() {
        withDialog = new Dialog(this, R.style.Dialog_FullScreen);
        withDialog.setContentView(R.layout.money_des_dialog);
        withDialog.setCanceledOnTouchOutside(true);
        withDialog.setCancelable(true);
        WindowManager.LayoutParams params = withDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        withDialog.getWindow().setAttributes(params);
        if (!isFinishing()) {
            withDialog.show();
        } else {
            if (null != withDialog) {
                withDialog.dismiss();
                withDialog = null;
            }
        }
        if (withDialog != null) {
            TextView tvDesc = withDialog.findViewById(R.id.tv_desc);
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // An empty text is shown when no wallet data has set the instructions yet.
            tvDesc.setText(withDrawaContent == null ? "" : withDrawaContent);

            TextView txFinish = withDialog.findViewById(R.id.tx_finish);
            txFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    withDialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows a prompt whose row opens phone binding, dismissing the prompt first. When the activity
     * is finishing it returns before looking up any views.
     */
    private void bindMobileDialog() {
        Dialog bindDialog = new Dialog(this, R.style.Dialog_FullScreen);
        bindDialog.setContentView(R.layout.dialog_bind_mobile);
        bindDialog.setCanceledOnTouchOutside(true);
        bindDialog.setCancelable(true);
        WindowManager.LayoutParams params = bindDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        bindDialog.getWindow().setAttributes(params);
        if (!isFinishing()) {
            bindDialog.show();
        } else {
            bindDialog.dismiss();
            bindDialog = null;
            return;
        }

        // A final copy lets the anonymous click listener dismiss this dialog.
        final Dialog finalBindDialog = bindDialog;
        RelativeLayout rlBind = bindDialog.findViewById(R.id.rl_bind_mobile);
        rlBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalBindDialog.dismiss();
                Intent intent = new Intent(AWithdrawalActivity.this, MobileCodeActivity.class);
                intent.putExtra("var", "bind_mobile");
                startActivity(intent);
            }
        });

    }

    /**
     * Reuses or creates the request and playback listeners, registers this activity on them again,
     * and requests ads for the "withdraw" slot. The answer arrives through this activity's
     * requestAdListener methods.
     */
    public void initAdListener() {
        if (adListener == null) {
            adListener = new RequestAdListener(this);
        }
        adListener.setRequestAdListener(this);
        if (playVideo == null) {
            playVideo = new PlayVideoListener(this);
        }
        playVideo.setMTGRewardVideoListener(this);
        playVideo.setTTAdOnRewardVideoListener(this);
        //获取官方广告
        adListener.requestAdDetials("withdraw");
    }


    /**
     * second is set to -1 before the interrupt, so the loop exits once the sleep ends early.
     * Removing queued messages keeps late ticks from touching tvGetCode after destroy.
     */
    @Override
    protected void onDestroy() {
        second = -1;
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs after a successful withdrawal. It shows the new balance and posts it as a sticky event,
     * so subscribers that register later still receive it. It then opens the result dialog with
     * type 0.
     */
    @Override
    public void finishActivity(WithDrawalBean withDrawalBean) {
        user_nums = withDrawalBean.getData().getUser_nums();
        tvMoney.setText("可用余额：" + user_nums);
        EventBus.getDefault().postSticky(new MessageEvents("with_drawal", "with_drawal", user_nums));
        showWithDrawalDialog(0, "");
    }

    @Override
    public void setWallData(WalleIndexBean.DataBean data) {
    }

    /**
     * Resets the count to 60 and disables the button. If a countdown thread is still alive, no
     * second thread starts; the running loop simply continues from 60.
     */
    @Override
    public void setSendSucess() {
        second = 60;
        io.dcloud.H5A9C1555.code.utils.T.showShort(getString(R.string.msg_ok));
        tvGetCode.setClickable(false);
        if (countdownThread == null || !countdownThread.isAlive()) {
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
        }
    }


    /**
     * Passes the WeChat ids and token on to the presenter for binding.
     */
    @Override
    public void bindWeChat(String openId, String unionId, String unionToken) {
        mPresenter.bindWeChat(this, openId, unionId, unionToken);
    }

    /**
     * Announces the binding to other subscribers and marks WeChat as available for withdrawal.
     */
    @Override
    public void bindWeChatSucess() {
        EventBus.getDefault().post(new MessageEvents("bind_wx", "bind_wx"));
        isWechat = "1";
    }

    /**
     * A response with null data is ignored, so the screen keeps its previous state.
     */
    @Override
    public void setMoneyDetials(MyMoneyBean data) {
        MyMoneyBean.DataBean dataBean = data.getData();
        if (dataBean != null) {
            setMoneyData(dataBean);
        }
    }

    /**
     * Records the TT reward result for onTTAdClose, which runs later.
     */
    @Override
    public void onTTRewardVerify(boolean rewardVerify, int rewardType, String rewardName, int rewardAmount) {
        this.rewardVerify = rewardVerify;
    }

    /**
     * Both branches end in a withdrawal request. When the cached ad bonus flag is "1", the bonus
     * amount is shown first and the dialog's confirm button sends the request. Any other flag
     * sends it at once.
     */
    private void setVideoReward() {
        String adBonus = SPUtils.getInstance().getAdBonus();
        if (!StringUtils.isEmpty(adBonus) && adBonus.equals("1")) {
            XLog.i("接口返回奖励");
            adBonusMoney = SPUtils.getInstance().getAdBonusMoney();
            showAwardDialog(adBonusMoney);
            EventBus.getDefault().postSticky(new MessageEvents("_video", "_video", ""));
        } else {
            XLog.i("接口返回不奖励");
            mPresenter.withdrawalMethord(this, money, code);
        }
    }

    /**
     * onKey consumes every key, so back cannot close this dialog. Only the confirm button
     * dismisses it, and then it sends the withdrawal.
     */
    public void showAwardDialog(String msg) {
        CustomNewDialog customNewDialog = new CustomNewDialog(this);
        customNewDialog.setTitle(getString(R.string.point));
        customNewDialog.setOnKeyListener(this);
        customNewDialog.setMessage("恭喜您到账" + msg + "元!");
        customNewDialog.setYesOnclickListener(getResources().getString(R.string.known), new CustomNewDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customNewDialog.dismiss();
                mPresenter.withdrawalMethord(AWithdrawalActivity.this, money, code);
            }
        });
        customNewDialog.show();
    }

    /**
     * Returning true marks every key event as handled by any dialog that uses this listener.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }

    @Override
    public void showTTLoading() {

        showLoading();
    }

    @Override
    public void dismissTTLoading() {

        dismissLoading();
    }

    /**
     * A verified reward goes through setVideoReward; otherwise the withdrawal is sent straight
     * away. Either way a withdrawal request follows the close.
     */
    @Override
    public void onTTAdClose() {
        if (rewardVerify) {
            XLog.i("回调返回奖励");
            setVideoReward();
        } else {
            XLog.i("回调返回不奖励");
            mPresenter.withdrawalMethord(AWithdrawalActivity.this, money, code);
        }
        XLog.i("今日头条广告关闭，开始提现请求");
    }


    /**
     * Posts a non-sticky withdrawal event, creates the result dialog on first use, and shows the
     * "withdraw_new" variant with the given type and message. This activity is registered as its
     * ad listener after the show call.
     */
    private void showWithDrawalDialog(int type, String msg) {
        EventBus.getDefault().post(new MessageEvents("withdrawal", "withdrawal"));
        if (pcktDailog == null) {
            pcktDailog = new PublickDailog(this);
        }
        pcktDailog.showBargainDialog("withdraw_new", type, msg);
        pcktDailog.setRequestAdListener(this);
    }


    @Override
    public void loadOneWayAdVideo() {

    }

    @Override
    public void loadTTAdVideo(String tt_ts) {

    }

    /**
     * A userId of 0 means no cached user, so nothing loads and a toast is shown instead.
     */
    @Override
    public void loadMIntegralAdVideo(String m_ts) {
        if (userId != 0) {
            playVideo.loadMIntegralAdVideo(m_ts, String.valueOf(userId), "withdraw");
        } else {
            io.dcloud.H5A9C1555.code.utils.T.showShort("userID 为空");
        }

    }

    /**
     * A completed view takes the reward path; any other close withdraws at once. Both paths send a
     * withdrawal request.
     */
    @Override
    public void onMTGAdClose(boolean isComplete, String msg, float var) {

        if (isComplete) {
            setVideoReward();
            XLog.i("回调返回奖励");
        } else {
            XLog.i("回调返回不奖励");
            mPresenter.withdrawalMethord(AWithdrawalActivity.this, money, code);
        }
        XLog.i("MIntegral广告关闭，开始提现请求");
    }

    @Override
    public void showMTGLoading() {
        showLoading();
    }

    @Override
    public void dismissMTGLoading() {
        dismissLoading();

    }


    private String user_nums;
    private String adBonusMoney;   //广告奖金

    private int userId;

    /**
     * Dismisses the given dialog if it is showing, then closes this screen.
     */
    @Override
    public void publickDilaogCLick(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Dismisses any earlier progress dialog before showing a new one, so only the latest stays on
     * screen. Nothing is shown once finishing has begun.
     */
    @Override
    public void onRequestStart() {
        if (!isFinishing()) {
            onRequestEnd();
            dialog = new PictureDialog(this);
            dialog.show();
        }
    }

    /**
     * Exceptions from dismissing are caught and printed, so a failed dismiss never ends the
     * request flow.
     */
    @Override
    public void onRequestEnd() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the base error handling, hides the loading view and shows the message.
     */
    @Override
    public void onRequestError(String msg) {
        super.onRequestError(msg);
        dismissLoading();
        io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
    }

    /**
     * Selects an amount from the second grid by position and resets the highlight in the main
     * grid, so only one grid shows a choice.
     */
    @Override
    public void onItemClickTMRListener(int position) {
        money = jsonBeanTMRList.get(position).getMoney();
        drawalAdapter.setItemBgChage();
        XLog.i("提现金额为：" + money);
    }

    @Override
    public void onItemClickListener(int position) {
        // Depends on to_account_config having been set by setMoneyData.
        money = to_account_config.get(position).getMoney();
        XLog.i("提现金额为：" + money);
    }

    /**
     * Starts the WeChat authorization from the public dialog.
     */
    @Override
    public void publickDilaogCLick() {
        wXSendReq();
    }

    /**
     * The code argument is ignored; any confirm starts an ad request, which needs a chosen amount.
     */
    @Override
    public void okDilaogCLick(int code) {
        requestAd();
    }

    /*
    *广告
    * */
    private void adData(){
        // Builds the rewarded-video handler for a fixed unit id, attaches the listener below and
        // starts the first load. text_ok later plays it through show.
        mtgRewardVideoHandler = new MTGRewardVideoHandler(this, "360359" );
        mtgRewardVideoHandler.playVideoMute(2);
        mtgRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String unitId) {
                Log.e(TAG, "onVideoLoadSuccess: "+unitId );
            }

            @Override
            public void onLoadSuccess(String unitId) {
                Log.e(TAG, "onLoadSuccess: "+unitId );
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(TAG, "onVideoLoadFail: "+errorMsg );
                // Load and show failures pass the SDK's message to the user as a toast.
                ToastUtils.showLongToast(getApplicationContext(),errorMsg);
            }

            @Override
            public void onAdShow() {

            }

            // Adok runs on every close, whatever isCompleteView is. It reports the watch and then
            // refetches the progress counts; the next video is loaded for the next tap.
            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                Log.e(TAG, "onAdClose: "+isCompleteView+rewardName+rewardAmount );
                Adok(AWithdrawalActivity.this);
                mtgRewardVideoHandler.load();
            }

            @Override
            public void onShowFail(String errorMsg) {
                Log.e(TAG, "onShowFail: "+errorMsg );
                ToastUtils.showLongToast(getApplicationContext(),errorMsg);
            }

            @Override
            public void onVideoAdClicked(String unitId) {
                Log.e(TAG, "onVideoAdClicked: "+unitId );
            }

            @Override
            public void onVideoComplete(String unitId) {
                Log.e(TAG, "onVideoComplete: "+unitId );
            }

            @Override
            public void onEndcardShow(String unitId) {
                Log.e(TAG, "onEndcardShow: "+unitId );
            }
        });
        // First load; without it, the first tap on text_ok would have no video ready.
        mtgRewardVideoHandler.load();
    }

    /**
     * Reports one finished video view. When the server answers with code 0 it refetches the task
     * state, so the label advances, for example from (1/3) to (2/3) when the server counts the
     * view. Any other code is shown as a bare number.
     */
    public void Adok(Activity context) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(context, "/api/m1/adnotify/watch-adnoitfy", param, new BaseCallback() {
            @Override
            public void onSuccess(Response response, String msg) {
                XLog.i(msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // optInt returns 0 when "code" is missing, so a reply without that field is
                    // treated as success and triggers a refresh.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        moneyMethord(AWithdrawalActivity.this);
                    }else {
                        ToastUtils.showShortToast(getApplicationContext(),String.valueOf(jsonObject.optInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Response response, String msg) {
                io.dcloud.H5A9C1555.code.utils.T.showShort(msg);
                XLog.e(msg);
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });


    }


    private void initFastList(List<String> fastList) {
    }


    /**
     * Applies a full wallet bean: the balance, both task flags, the instructions and the amount
     * grid. It needs a non-null withdrawal_ins, because replace is called on it.
     */
    private void setMoneyData(MyMoneyBean.DataBean dataBean) {
        tvMoney.setText(dataBean.getUser_nums());
        if (dataBean.getIs_sigin() == 0) {
            text_over.setText("去完成");
            text_over.setBackgroundResource(R.drawable.drawble_text_back_cf);
            text_over.setOnClickListener(this);
            isQian = false;
        } else {
            text_over.setText("已完成");
            text_over.setBackgroundResource(R.drawable.drawble_text_back_vf);
            text_over.setOnClickListener(null);
            isQian = true;
        }
        switch (dataBean.getNeed_watch()) {
            case 0:
                text_ok.setText("去完成");
                text_need_wacht.setText("观看三次视频广告(0/3)");
                text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                isPlayAd = true;
                break;
            case 1:
                text_ok.setText("去完成");
                text_need_wacht.setText("观看三次视频广告(1/3)");
                text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                isPlayAd = true;
                break;
            case 2:
                text_ok.setText("去完成");
                text_need_wacht.setText("观看三次视频广告(2/3)");
                text_ok.setBackgroundResource(R.drawable.drawble_text_back_cf);
                isPlayAd = true;
                break;
            case 3:
                text_ok.setText("已完成");
                text_need_wacht.setText("观看三次视频广告(3/3)");
                text_ok.setBackgroundResource(R.drawable.drawble_text_back_vf);
                text_ok.setOnClickListener(null);
                isPlayAd = false;

        }
        withdrawalIns = dataBean.getWithdrawal_ins();
        // Only the two-character sequence backslash-n is replaced. For example "a\\nb" becomes two
        // lines, "a" and "b".
        withDrawaContent = withdrawalIns.replace("\\n", "\n");
        // Positions reported by drawalAdapter are used as indexes into this list in
        // onItemClickListener.
        to_account_config = dataBean.getTo_account_config();

        Log.e("pppp", "initData: " + to_account_config);

        initRecyclerviewData(dataBean);
    }


    /**
     * Countdown loop. With second at 60, it sleeps one second, sends 60 and decrements, and so on
     * until it sends 0, which restores the button. second then becomes -1 and the loop ends.
     */
    Runnable myRunnable = new Runnable() {

        @Override
        public void run() {
            while (second > -1) {
                try {
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again after the sleep, because onDestroy may set -1 while the thread is
                // sleeping. This stops a tick from being sent after destroy.
                if (second < 0) {
                    break;
                }
                // A fresh Message on each tick; what carries the seconds left for handleMessage.
                Message msg = new Message();
                msg.what = second;
                handler.sendMessage(msg);
                second--;
            }
        }
    };


}
