/*
 * Shows a system red packet's details (amount, receivers' avatars, and a sponsor ad with a
 * thumbnail strip and pager) and claims its coins. The intent's "activity" extra picks the entry
 * path. With 0, the screen is filled from an opened-packet bean and a five-second countdown
 * starts. Any other value loads details through the presenter and lets the user leave at once.
 * When the countdown ends, the parity of Constants.Red_User decides between a reward-video offer
 * and a direct presenter claim. Three ad SDK paths post completed views to one triple-reward
 * endpoint and keep receive_money and msg in shared fields for the close handlers.
 */
package io.dcloud.H5A9C1555.code.home.reddetails.systempcg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.baseclass.mvp.base.BaseMvpActivity;
import io.dcloud.H5A9C1555.code.home.reddetails.adapter.ViewpagerAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.adapter.HeadImageAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.adapter.MyAdapter;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.GetRedPacgBean;
import io.dcloud.H5A9C1555.code.home.reddetails.systempcg.bean.ReceiveSystemClickBean;
import io.dcloud.H5A9C1555.code.home.reddetails.userpcg.bean.OpenRedPacketBean;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.publicBean.BannerListener;
import io.dcloud.H5A9C1555.code.publicBean.bean.JsonBeanRecycler;
import io.dcloud.H5A9C1555.code.publish.PublickDailog;
import io.dcloud.H5A9C1555.code.publish.PublicksDailog;
import io.dcloud.H5A9C1555.code.publish.ShareWeChat;
import io.dcloud.H5A9C1555.code.utils.Constants;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;
import io.dcloud.H5A9C1555.code.view.view.EncyclopediaAutoScrollView;
import io.dcloud.H5A9C1555.code.view.view.HorizontalViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPcktSysDtlActivity extends BaseMvpActivity<RedPcktSysPresenter, RedPcktSysModel> implements RedPcktSysContract.View, MyAdapter.MyItemClick, View.OnClickListener {


    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.iv_goln_icon)
    ImageView ivGolnIcon;
    @BindView(R.id.head_recyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.rl_recycler)
    RelativeLayout rlRecycler;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.viewpager)
    HorizontalViewPager viewPager;
    @BindView(R.id.iv_recyclerview)
    RecyclerView ivRecyclerview;
    @BindView(R.id.scrollview)
    EncyclopediaAutoScrollView scrollview;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.source)
    TextView source;
    @BindView(R.id.cotent)
    TextView cotent;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_get)
    RelativeLayout rlGet;
    @BindView(R.id.rl_peole)
    LinearLayout rlPeole;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.containertt2)
    FrameLayout containertt2;
    /**
     * Log tag used by the Mintegral listener callbacks; its text does not match the class name.
     */
    private static String TAG="RedPcktDtlActivity";
    /**
     * Both lists receive the same split image URLs in the same order, so strip item i and pager
     * page i show the same image. setOnItemClick and onPageSelected depend on that match. The
     * lists are only ever appended to.
     */
    private List<String> littleList = new ArrayList<>();
    private List<String> bigList = new ArrayList<>();
    /**
     * Mintegral reward-video handler built and loaded in adData. The confirm button of
     * showGetMoneyDialogs plays it, so adData must run before the countdown can reach that dialog.
     */
    private MTGRewardVideoHandler mtgRewardVideoHandler;
    private MyAdapter myAdapter;
    /**
     * Current pager page, written in onPageSelected, where a parameter of the same name forces the
     * qualified RedPcktSysDtlActivity.this.position.
     */
    private int position = 0;
    /**
     * Result dialog, created lazily by whichever path first shows a result. onBackPressed and
     * setLeftListener read getIsBack from it. setLeftListener does not check for null, and both of
     * its callers create the dialog first.
     */
    private PublickDailog pcktDailog;
    /**
     * Countdown-end dialog that offers the reward video; it is created once and reused on later
     * countdown ends.
     */
    private PublicksDailog pcktDailogs;
    private ShareWeChat shareWeChat;
    /**
     * Sponsor ad link opened by the rl_get button and by a tap on the pager. It is filled from
     * sys_ad on either entry path and is null until then.
     */
    private String moreLink;
    /**
     * Seconds left on the countdown, starting at 5. The non-zero entry path sets it to 0 straight
     * away, and onBackPressed blocks back while it is above 0.
     */
    private int recLen = 5;
    /**
     * True only on the non-zero entry path, where back finishes the activity without waiting for a
     * result dialog.
     */
    private boolean keyBack = false;
    /**
     * Sent as the from_id argument of requestSystemNtw. It keeps "no" unless the opened-packet
     * bean supplies a value.
     */
    private String from_id = "no";
    private boolean isScrollToBotton = true;
    /**
     * Shared, lazily created launcher for moreLink, used by both the rl_get click and the pager
     * tap.
     */
    private BannerListener bannerListener;
    private int fromActivity;
    private String id;
    private String dataMoney;
    /**
     * Packet type taken from the bean or from the intent extra. receiveSysDetials compares it with
     * "4" and "8", and the TT reward claim signs and sends it.
     */
    private String type;
    /**
     * Sign from the opened-packet bean, forwarded to requestSystemNtw; only the activity-0 path
     * sets it.
     */
    private String sign;
    private String wxUrl;
    private String saveMoney1;
    /**
     * The "from_id" intent extra, forwarded to requestSystemNtw. receiveSysDetials overwrites it
     * with "no".
     */
    private String isHave;
    /**
     * Set only on the activity-0 path. The countdown checks it before claiming and shows a failure
     * toast when it is false.
     */
    private boolean isRequest = false;
    private HeadImageAdapter imageAdapter;
    private List<JsonBeanRecycler> jsonImageList = new ArrayList<>();
    private boolean isok = false;
    /**
     * Created on the main thread with the activity, so posted runnables run there and may update
     * views.
     */
    Handler handler = new Handler();
    // counts down before the red packet is requested automatically
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from recLen 5, first posted with a 1 s delay. The ticks at 1 to 4 s show 4s to
            // 1s. The tick at 5 s reaches 0, shows the claiming text and reposts. The tick at 6 s
            // takes this branch. The claim step therefore happens about six seconds after
            // getBundleData posts the runnable.
            if (recLen == 0) {
                if (isRequest) {
                    // Odd counts offer the video dialog and flip Red_User_type each time; even
                    // counts claim directly through the presenter. Red_User is a static counter
                    // incremented below, so the choice alternates across packets opened in the
                    // same process. For example, 0 claims directly and becomes 1, and the next
                    // packet shows the dialog.
                    if (Constants.Red_User % 2 != 0) {
                        if (Constants.Red_User_type) {
                            showGetMoneyDialogs(dataMoney, true);
                            Constants.Red_User_type = false;
                        } else {
                            showGetMoneyDialogs(dataMoney, false);
                            Constants.Red_User_type = true;
                        }
                    } else {
                        mPresenter.requestSystemNtw(RedPcktSysDtlActivity.this, sign, id, from_id, isHave, type, "");
                    }
                    Constants.Red_User++;
                } else {
                    T.showShort("领取失败！");
                }
                // This branch does not repost, so the countdown stops here; the call also drops
                // any copy of the runnable still queued.
                handler.removeCallbacks(this);
            } else {
                recLen--;
                if (recLen != 0) {
                    text.setText(recLen + "s后返回");
                } else {
                    text.setText("领取中");
                }
                // One tick per second. onDestroy removes pending ticks so none fire after the
                // activity is gone.
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Kept in a field so that the listener's onADLoad can show the same ad object whose load it
     * reports.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Results of the most recent parsed claim from any of the three ad paths. The close handlers
     * read them to choose between the amount dialog, the server message and a retry toast.
     */
    private String receive_money;
    private String msg;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // Paging touch slop in pixels for this display. The pager's touch listener treats
        // horizontal movement below it as a tap rather than a swipe.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(this));
        initMyView();
    }

    private void initMyView() {
        // The thumbnail strip is laid out horizontally so that it can scroll to the item matching
        // the pager's page.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ivRecyclerview.setLayoutManager(manager);
        scrollview.setAutoToScroll(true);
        scrollview.setFistTimeScroll(500);
        scrollview.setScrollRate(1);        //设置每次滚动距离
        scrollview.setScrollLoop(false);
        setViewPagerListener();
    }

    /**
     * Shown when the countdown ends. Confirming plays the Mintegral reward video and cancelling
     * claims directly; either way the title then finishes the activity.
     */
    private void showGetMoneyDialogs(String amount, boolean is_video) {
        if (pcktDailogs == null) {
            pcktDailogs = new PublicksDailog(this);
        }
        // Shows the amount on the offer dialog before its listener is attached; the listener is
        // attached again on every call because the dialog is reused.
        pcktDailogs.showBargainDialog(amount);
        pcktDailogs.setRequestAdListener(new PublicksDailog.setPublickDialogs() {
            @Override
            public void doConfirm() {
                // Plays the loaded Mintegral video with the user id from SPUtils. The claim then
                // happens in adData's onAdClose, and only when the video was watched to the end.
                mtgRewardVideoHandler.show("1", String.valueOf(SPUtils.getInstance().getUserId()));
            }

            @Override
            public void doCanner() {

                // Declining the video falls back to the presenter's ordinary claim, using the same
                // arguments as the countdown's even-count branch.
                mPresenter.requestSystemNtw(RedPcktSysDtlActivity.this, sign, id, from_id, isHave, type, "");
            }
        });
        // Turns the title into a back button as soon as the offer dialog appears, whichever choice
        // the user then makes.
        text.setText("返回");
        tltle1.setOnClickListener(this);
    }
    //播放激励广告  优量汇广告
    public void ShowRewardAD(Activity activity){
        // Loads a Tencent reward video and shows it from onADLoad as soon as the load completes,
        // with no separate show step.
        rewardVideoAD = new RewardVideoAD(activity, "YOUR_GDT_POSITION_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                rewardVideoAD.showAD(activity);
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }


            @Override
            public void onReward() {
                // The sign is built by MapSortDemo from id and timestamp, and both values are also
                // sent as plain fields. The same timestamp must go into the map and the request,
                // or the sign will not match the fields. This path leaves type out, unlike the TT
                // path.
                long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("timestamp", currentTimeMillis);
                String strMap = MapSortDemo.getMapSortString(map);
                RequestParam params1 = new RequestParam();
                params1.putStr("id", id);
                params1.putStr("sign", strMap);
                params1.putStr("timestamp", String.valueOf(currentTimeMillis));
                params1.putStr("encrypted", "");
                OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-sys-receive-triple", params1, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        Toast.makeText(RedPcktSysDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        Log.e("onSuccess", "onSuccess: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // If "data" is missing, getJSONObject throws. The catch then leaves
                            // receive_money, msg and rewardReceived with their earlier values.
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            receive_money = dataJson.optString("receive_money");
                            // Here msg is read from the top-level object, while the TT path reads
                            // it from inside data.
                            msg = jsonObject.optString("msg");
                            rewardReceived=true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        TToast.show(RedPcktSysDtlActivity.this, errorMsg);
                    }
                });
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onADClose() {
                // Decides from whatever the shared fields hold when the ad closes. A claim
                // response that arrives after the close does not trigger this check again.
                if (receive_money!=null){
                    if(pcktDailog==null){
                        pcktDailog=new PublickDailog(RedPcktSysDtlActivity.this);
                    }
                    // The middle argument is 0, as in setSysPcktSucess; setSysPcktFaild passes 2
                    // to the same dialog.
                    pcktDailog.showBargainDialog("get_red_pckt",0,receive_money);
                }else if (msg!=null){
                    TToast.show(RedPcktSysDtlActivity.this,msg);
                }else {
                    TToast.show(RedPcktSysDtlActivity.this, "请稍后重试");
                }
            }

            @Override
            public void onError(AdError adError) {

            }

            @Override
            public void onVideoComplete() {

            }
        }, true);
        rewardVideoAD.loadAD();
    }
    //播放激励广告  穿山甲广告
    private TTAdNative mTTAdNative;

    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Loads a ByteDance reward video and shows it as soon as its material loads, without waiting
     * for onRewardVideoCached. The user id is sent with a suffix, so 42 becomes
     * "42&action=red-envelope-video". mTTAdNative must already exist, and initData creates it.
     */
    public void loadTTAdVideo(String userId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId + "&action=red-envelope-video")//用户id,必传参数
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                com.tencent.mm.opensdk.utils.Log.i("头条日志----", message);
                TToast.show(RedPcktSysDtlActivity.this, message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                XLog.i("头条日志rewardVideoAd video cached");
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                XLog.i("头条日志rewardVideoAd loaded");
                //该方法直接展示广告
                mttRewardVideoAd = ad;
                // The interaction listener is attached before showRewardVideoAd below, so onAdShow
                // and the reward callbacks are in place when playback starts.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        rewardReceived = false;
                        // setIsShowAd(1) records through SPUtils that a full-screen ad is on
                        // screen. onAdClose and onVideoError reset it to 0.
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  4");
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        SPUtils.getInstance().setIsShowAd(0);
                        XLog.i("保存广告是否显示状态  5");
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd close");
                        // rewardReceived is set by any parsed claim response, including one from
                        // the Tencent ad path, and is cleared when a TT video is shown.
                        if (rewardReceived&&receive_money != null) {
                            // The dialog field is shared with the other paths, so an instance
                            // created by any of them is reused here.
                            if (pcktDailog == null) {
                                pcktDailog = new PublickDailog(RedPcktSysDtlActivity.this);
                            }
                            pcktDailog.showBargainDialog("get_red_pckt", 0, receive_money);
                        } else if (msg != null) {
                            TToast.show(RedPcktSysDtlActivity.this, msg);
                        } else {
                            TToast.show(RedPcktSysDtlActivity.this, "请稍后重试");
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        XLog.i("保存广告是否显示状态  6");
                        SPUtils.getInstance().setIsShowAd(0);
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        com.tencent.mm.opensdk.utils.Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        // Claims only when the SDK reports the reward as verified. Unlike the
                        // other two paths, type is part of both the signed map and the request.
                        if (rewardVerify) {
                            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", id);
                            map.put("type", type);
                            map.put("timestamp", currentTimeMillis);
                            String strMap = MapSortDemo.getMapSortString(map);
                            RequestParam params1 = new RequestParam();
                            params1.putStr("id", id);
                            params1.putStr("sign", strMap);
                            params1.putStr("type", type);
                            params1.putStr("timestamp", String.valueOf(currentTimeMillis));
                            params1.putStr("encrypted", "");
                            OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-sys-receive-triple", params1, new BaseCallback() {
                                @Override
                                public void onFailure(Request request, Exception e) {
                                    Toast.makeText(RedPcktSysDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(Response response, String data) {
                                    Log.e("onSuccess", "onSuccess: " + data);
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        JSONObject dataJson = jsonObject.getJSONObject("data");
                                        receive_money = dataJson.optString("receive_money");
                                        msg = dataJson.optString("msg");
                                        rewardReceived=true;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(Response response, String errorMsg) {
                                    TToast.show(RedPcktSysDtlActivity.this, errorMsg);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(RedPcktSysDtlActivity.this);
                } else {
                    T.showShort("头条广告加载失败");
                    XLog.i("头条日志---- 广告加载失败");
                }
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag makes the download-active log print once per download, until
                        // onIdle clears it.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            XLog.i("下载中，点击下载区域暂停", 1);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        XLog.i("下载暂停，点击下载区域继续", 1);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        XLog.i("下载失败，点击下载区域重新下载", 1);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        XLog.i("下载成功", 1);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        XLog.i("安装完成，点击下载区域打开", 1);
                    }
                });
            }
        });
    }
    @Override
    public void initData() {
        // adData runs first, so the Mintegral handler exists and starts loading before
        // getBundleData can start the countdown that leads to its show call.
        adData();
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        //必须调用requestPermissionIfNecessary，否则无法获取广告(穿山甲)
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = mTTAdManager.createAdNative(getApplicationContext());
        // Extras may be absent; then neither entry path runs and id stays null.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            getBundleData(data);
        }
        // Runs after getBundleData because id is filled there on both paths.
        wxUrl=SPUtils.getInstance().getUrl()+"/share/systemenvelope.html?id="+id;
    }

    private void adData() {
        //初始化广告
        mtgRewardVideoHandler = new MTGRewardVideoHandler(this, "YOUR_MTG_UNIT_ID");
        mtgRewardVideoHandler.playVideoMute(2);
        mtgRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String placeMentId) {
                Log.e(TAG, "onVideoLoadSuccess: "+placeMentId );
            }

            @Override
            public void onLoadSuccess(String placeMentId) {
                Log.e(TAG, "onLoadSuccess: "+placeMentId );
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                Log.e(TAG, "onVideoLoadFail: "+errorMsg );
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                // A video closed before the end returns without sending a request or showing a
                // message.
                if (!isCompleteView) {
                    return;
                }
                long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
                Map<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("timestamp", currentTimeMillis);
                String strMap = MapSortDemo.getMapSortString(map);
                RequestParam params1 = new RequestParam();
                params1.putStr("id", id);
                params1.putStr("sign", strMap);
                params1.putStr("timestamp", String.valueOf(currentTimeMillis));
                params1.putStr("encrypted", "");
                OkHttpHelper.getInstance().postNoLoading("/api/m1/redbag/new-sys-receive-triple", params1, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        Toast.makeText(RedPcktSysDtlActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        Log.e("onSuccess", "onSuccess: " + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A refusal carries no "data" object; receive_money is then null and
                            // the server's msg is shown.
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            receive_money = dataJson != null ? dataJson.optString("receive_money", null) : null;
                            // optString with a null fallback returns null for a missing key, so
                            // the money branch is taken only when the key is present.
                            msg = jsonObject.optString("msg", null);
                            // Unlike the other two paths, this one shows the result straight from
                            // the response rather than waiting for a close callback.
                            if (receive_money != null) {
                                if (pcktDailog == null) {
                                    pcktDailog = new PublickDailog(RedPcktSysDtlActivity.this);
                                }
                                pcktDailog.showBargainDialog("get_red_pckt", 0, receive_money);
                            } else if (msg != null) {
                                TToast.show(RedPcktSysDtlActivity.this, msg);
                            } else {
                                TToast.show(RedPcktSysDtlActivity.this, "请稍后重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        TToast.show(RedPcktSysDtlActivity.this, errorMsg);
                    }
                });
            }

            @Override
            public void onShowFail(String errorMsg) {
                Log.e(TAG, "onShowFail: "+errorMsg );
                ToastUtils.showLongToast(getApplicationContext(), errorMsg);
            }

            @Override
            public void onVideoAdClicked(String placeMentId) {
                Log.e(TAG, "onVideoAdClicked: "+placeMentId );
            }

            @Override
            public void onVideoComplete(String placeMentId) {
                Log.e(TAG, "onVideoComplete: "+placeMentId );
            }

            @Override
            public void onEndcardShow(String placeMentId) {
                Log.e(TAG, "onEndcardShow: "+placeMentId );
            }
        });
        // Loading starts here during initData, well before the countdown dialog can call show.
        mtgRewardVideoHandler.load();
    }

    private void getBundleData(Bundle data) {
        // The "activity" extra must be present as an Integer, because the cast unboxes it and a
        // missing value throws. The same holds for "way" further down.
        fromActivity = (int) data.get("activity");
        if (fromActivity == 0) {
            // The countdown is posted before the bean is checked, so on this path it runs whether
            // or not the bean below is usable.
            handler.postDelayed(runnable, 1000);
            isHave = (String) data.get("from_id");
            isRequest = true;
            OpenRedPacketBean red = (OpenRedPacketBean) data.getSerializable("bean");
            if (red == null || red.getData() == null) {
                return;
            }
            OpenRedPacketBean.DataBean beans = red.getData();
            sign = beans.getSign();
            type = beans.getType();
            from_id = beans.getFrom_id();
            id = beans.getId();
            setRedPcktData(beans);
        } else {
            // This path has nothing to wait for: recLen 0 and keyBack let back finish at once, and
            // the title acts as a back button.
            text.setText("返回");
            keyBack = true;
            recLen = 0;
            tltle1.setOnClickListener(this);
            String redId = (String) data.get("id");
            id = redId;
            type = (String) data.get("type");
            int way = (int) data.get("way");
            isHave = (String) data.get("from_id");
            // way is passed to the presenter unchanged, and redId is also kept in id for the share
            // URL and the ad claims.
            mPresenter.requestRedDynamic(this, redId, type, way);
        }
    }

    private void setRedPcktData(OpenRedPacketBean.DataBean beans) {
        // dataMoney, shown later in the result dialogs, is set only from a non-empty money value.
        if (!StringUtils.isEmpty(beans.getMoney())) {
            dataMoney = beans.getMoney();
            money.setText(dataMoney + "金币");
        }
        if (beans.getUser_img_list() != null && beans.getUser_img_list().size() != 0) {
            //设置头像列表
            setImagePhoto(beans.getUser_img_list());
        }
        if (beans.getSys_ad() != null) {
            OpenRedPacketBean.DataBean.SysAdBean sys_ad = beans.getSys_ad();

            moreLink = sys_ad.getLink();
            if (!StringUtils.isEmpty(sys_ad.getPrice())) {
                price.setText("¥" + sys_ad.getPrice());
            }
            if (!StringUtils.isEmpty(sys_ad.getSource())) {
                source.setText("来源：" + sys_ad.getSource());
            }
            if (sys_ad.getTitle() != null) {
                cotent.setText(sys_ad.getTitle());
            }

            String imgsrc = sys_ad.getImgsrc();
            if (imgsrc != null) {
                // split drops trailing empty pieces. "a.jpg;b.jpg" adds two URLs to each list,
                // while ";;" yields an empty array and the size check adds nothing.
                List<String> strings = Arrays.asList(imgsrc.split(";"));
                if (strings.size() != 0) {
                    littleList.addAll(strings);
                    bigList.addAll(strings);
                }
            }
            // Adapters are built only when sys_ad exists. onPageSelected uses myAdapter, and
            // without sys_ad the pager has no adapter and so no pages to select.
            myAdapter = new MyAdapter(this, littleList);
            ivRecyclerview.setAdapter(myAdapter);
            myAdapter.setClickListener(this);
            viewPager.setAdapter(new ViewpagerAdapter(this, bigList));
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_red_pckt_sys_dtl;
    }

    @Override
    public void receiveSysDetials(ReceiveSystemClickBean receiveSystemClickBean) {
        isHave = "no";
        ReceiveSystemClickBean.DataBean data = receiveSystemClickBean.getData();
        // setImageSysPhoto calls size() on this list, so the response must include user_img_list.
        setImageSysPhoto(data.getUser_img_list());
        ReceiveSystemClickBean.DataBean.SysAdBean sys_ad = data.getSys_ad();
        if (sys_ad != null) {
            if (!StringUtils.isEmpty(data.getMoney())) {
                // Types "4" and "8" also reveal the gold icon; otherwise the amount is shown the
                // same way. type must be non-null here, and both entry paths assign it.
                if (type.equals("4") || type.equals("8")) {
                    ivGolnIcon.setVisibility(View.VISIBLE);
                    dataMoney = data.getMoney();
                    money.setText(dataMoney + "金币");
                } else {
                    dataMoney = data.getMoney();
                    money.setText(dataMoney + "金币");
                }
            }
            moreLink = sys_ad.getLink();
            if (!StringUtils.isEmpty(sys_ad.getPrice())) {
                price.setText("¥" + sys_ad.getPrice());
            }
            if (!StringUtils.isEmpty(sys_ad.getSource())) {
                source.setText("来源：" + sys_ad.getSource());
            }
            // Unlike setRedPcktData, the body text here comes from the ad's remark, not its title.
            if (!StringUtils.isEmpty(sys_ad.getRemark())) {
                cotent.setText(String.valueOf(sys_ad.getRemark()));
            }

            String imgsrc = sys_ad.getImgsrc();
            if (imgsrc != null) {
                List<String> strings = Arrays.asList(imgsrc.split(";"));
                if (strings.size() != 0) {
                    littleList.addAll(strings);
                    bigList.addAll(strings);
                }
            }
            myAdapter = new MyAdapter(this, littleList);
            ivRecyclerview.setAdapter(myAdapter);
            myAdapter.setClickListener(this);
            viewPager.setAdapter(new ViewpagerAdapter(this, bigList));
        }
    }

    @Override
    public void setSysPcktSucess(GetRedPacgBean getRedPacgBean) {
        if (pcktDailog == null) {
            pcktDailog = new PublickDailog(this);
        }
        // The dialog shows dataMoney, the amount read when the screen was filled, not a figure
        // from the claim response.
        pcktDailog.showBargainDialog("get_red_pckt", 0, dataMoney);
        setLeftListener();
        // 102 tells the list that opened this packet to mark its row received
        setResult(102, new Intent());
    }

    public void setLeftListener() {
        // The title becomes a back button only once the dialog reports getIsBack.
        if (pcktDailog.getIsBack()) {
            text.setText("返回");
            tltle1.setOnClickListener(this);
        }
    }

    @Override
    public void setSysPcktFaild() {
        if (pcktDailog == null) {
            pcktDailog = new PublickDailog(this);
        }
        // Passes 2 where the success path passes 0; unlike success, no result code is set.
        pcktDailog.showBargainDialog("get_red_pckt", 2, dataMoney);
        //判斷是否可以點擊按鈕
        setLeftListener();
    }


    @Override
    public void initListener() {
        // tltle1 is not registered here. It becomes clickable only on paths where leaving is
        // allowed.
        rlShare.setOnClickListener(this);
        rlGet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_share:
                if (shareWeChat == null) {
                    shareWeChat = new ShareWeChat(this);
                }
                // Shares wxUrl, built in initData from the stored base URL and the packet id.
                shareWeChat.shareDetial(3, wxUrl);
                break;
            case R.id.rl_get:
                if (bannerListener == null) {
                    bannerListener = new BannerListener();
                }
                bannerListener.startActivity(this, moreLink);
                break;
            case R.id.tltle1:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClick(int position, ImageView iv_app) {
        // Tapping a thumbnail moves the pager to the same index, because both lists hold the same
        // URLs in order.
        viewPager.setCurrentItem(position);
    }

    private void setImageSysPhoto(List<ReceiveSystemClickBean.DataBean.UserImgListBean> user_img_list) {
        // Skips null entries, unlike setImagePhoto, and refills the shared jsonImageList in place
        // before handing it to the head adapter.
        if (user_img_list.size() != 0) {
            jsonImageList.clear();
            for (int i = 0; i < user_img_list.size(); i++) {
                JsonBeanRecycler jsonImage = new JsonBeanRecycler();
                ReceiveSystemClickBean.DataBean.UserImgListBean userImgListBean = user_img_list.get(i);
                if (userImgListBean != null) {
                    jsonImage.setImageUrl(userImgListBean.getHeadimgurl());
                    jsonImageList.add(jsonImage);
                }

            }
            initHeadRecyclerView(jsonImageList);
        }
    }

    private void initHeadRecyclerView(List<JsonBeanRecycler> jsonBeanRecyclers) {
        // The adapter is created only on the first call. Later calls set the same adapter again
        // after jsonImageList has been refilled.
        if (imageAdapter == null) {
            imageAdapter = new HeadImageAdapter(this, jsonBeanRecyclers, R.layout.iv_head);
        }
        headRecyclerView.setAdapter(imageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRecyclerView.setLayoutManager(layoutManager);
    }

    private void setImagePhoto(List<OpenRedPacketBean.DataBean.UserImgListBean> user_img_list) {
        if (user_img_list.size() != 0) {
            jsonImageList.clear();
            for (int i = 0; i < user_img_list.size(); i++) {
                JsonBeanRecycler jsonImage = new JsonBeanRecycler();
                OpenRedPacketBean.DataBean.UserImgListBean userImgListBean = user_img_list.get(i);
                jsonImage.setImageUrl(userImgListBean.getHeadimgurl());
                jsonImageList.add(jsonImage);
            }
            initHeadRecyclerView(jsonImageList);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is refused while the countdown runs. Afterwards it finishes on the no-countdown
        // path, or once a result dialog exists and reports getIsBack. For example, after a
        // countdown that showed only the video offer, pcktDailog is still null, so the wait toast
        // appears.
        if (recLen <= 0) {
            if (keyBack) {
                finish();
            } else {
                if (pcktDailog == null) {
                    T.showShort("请等待领取红包，稍后返回");
                } else {
                    if (pcktDailog.getIsBack()) {
                        finish();
                    }
                }

            }
        } else {
            T.showShort("请等待领取红包，稍后返回");
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks keeps the countdown from touching views or the presenter after
        // destruction.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private int mTouchSlop;

    private boolean rewardReceived=false;
    @SuppressLint("ClickableViewAccessibility")
    private void setViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with the pager by scrolling it to the selected page and
                // highlighting that item.
                RedPcktSysDtlActivity.this.position = position;
                ivRecyclerview.smoothScrollToPosition(RedPcktSysDtlActivity.this.position);
                myAdapter.setBg(RedPcktSysDtlActivity.this.position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Returns false so the pager still handles the gesture and can swipe; this listener only
        // watches for a tap.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            float mLastX = 0;
            float mLastY = 0;
            int lastFlag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        mLastX = ev.getX();
                        mLastY = ev.getY();
                        lastFlag = 0;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        float x = Math.abs(ev.getX() - mLastX);
                        float y = Math.abs(ev.getY() - mLastY);

                        // Distances are measured from the down point, so the last move decides.
                        // With a slop of 16, a move of 10 across and 4 down counts as a tap. A
                        // move of 10 across and 12 down, or 20 across, counts as a drag.
                        if (x < mTouchSlop && x >= y) {
                            lastFlag = 0;
                        } else {
                            lastFlag = -1;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // a tap without dragging opens the ad link
                        if (lastFlag == 0) {
                            if (bannerListener == null) {
                                bannerListener = new BannerListener();

                            }
                            bannerListener.startActivity(RedPcktSysDtlActivity.this, moreLink);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Set by onDownloadActive and cleared by onIdle in the TT download listener.
     */
    private boolean mHasShowDownloadActive = false;

}
