/*
 * Wraps three reward-video ad SDKs, plus a Toutiao banner and a native image ad, in one helper
 * bound to an Activity. Callers register the matching listener interface, then call a load method.
 * Several SDK callbacks write a shared show-state flag through SPUtils: 1 when an ad loads or
 * shows, and 0 on Toutiao close and on some failures. They also forward close, reward and loading
 * events to the registered listener. The Toutiao loader is built once in the constructor and
 * serves the reward, banner and native paths. The Mintegral handler and the static OneWay API keep
 * their own state across calls.
 */
package io.dcloud.H5A9C1555.code.publish;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;
import com.tencent.mm.opensdk.utils.Log;

import io.dcloud.H5A9C1555.R;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.publicBean.ADSetData;
import io.dcloud.H5A9C1555.code.utils.SPUtils;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import java.util.List;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class PlayVideoListener {
    /**
     * Created only in the constructor and shared by the reward, banner and native loads.
     * setGCisNull sets it to null, after which those loads cannot run on this instance.
     */
    private TTAdNative mTTAdNative;
    /**
     * Replaced by loadBannerAd and loadOneWayAdVideo, so later Toutiao and Mintegral calls use
     * whichever Activity was passed last.
     */
    private Activity mContext;
    /**
     * Holds the most recently loaded Toutiao reward ad and is overwritten on each load.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Shared by both download listeners so the "downloading" log is written once per download.
     * Only the reward ad's onIdle resets it to false.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Must be set before loadTTAdVideo or loadMIntegralAdVideo, because both call it directly.
     */
    private MyTTAdOnRewardVerify mMyTTAdOnRewardVideo;
    private Button mCreativeButton;
    /**
     * Kept across loadMIntegralAdVideo calls and reused when the same unit id is requested again
     * after a close.
     */
    private MTGRewardVideoHandler mMTGRewardVideoHandler;
    /**
     * Registered for connectivity broadcasts on the first Mintegral load of this instance.
     */
    private NetStateOnReceive mNetStateOnReceive;
    private MyMTGRewardVideoHandler myMTGRewardVideo;
    /**
     * Unit id of the last Mintegral ad that closed. It is set only in onAdClose and compared
     * against the next unitId.
     */
    private String saveAdId = null;
    /**
     * Read by the load-success callback. It is rewritten on every Mintegral call, so a late load
     * shows with the latest userID and action.
     */
    private String mMTGShowUserId = null;
    private TTNativeExpressAd mTTAd;
    private OneWayVideoHandler myOneWayRewardVideo;

    /**
     * Receives Toutiao reward events, and onTTRewardVerify also carries the type passed to
     * loadTTAdVideo. showTTLoading is called when a Mintegral load starts, and dismissTTLoading
     * when a Toutiao ad appears.
     */
    public interface MyTTAdOnRewardVerify {
        void onTTRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int type);

        void onTTAdClose();

        void showTTLoading();

        void dismissTTLoading();
    }

    /**
     * onMTGAdClose gets the completion flag and the reward name and amount. dismissMTGLoading is
     * called after a video load succeeds, a load fails or a show fails.
     */
    public interface MyMTGRewardVideoHandler {
        void onMTGAdClose(boolean isComplete, String rewardInfo, float rewardAmount);

        void showMTGLoading();

        void dismissMTGLoading();
    }

    /**
     * onOneWayAdClose is called when a OneWay ad closes, and dismissOneWayLoading is called on an
     * SDK error.
     */
    public interface OneWayVideoHandler {
        void onOneWayAdClose(String placementId);

        void showOneWayLoading();

        void dismissOneWayLoading();
    }

    /**
     * Asks the SDK for any needed permissions on the Activity, then builds the ad loader from the
     * application context.
     */
    public PlayVideoListener(Activity context) {
        mContext = context;
        if (mTTAdNative == null) {
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            TTAdManager ttAdManager1 = TTAdManagerHolder.get();
            ttAdManager1.requestPermissionIfNecessary(mContext);
            mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
        }
    }

    /**
     * 穿山甲加载
     *
     * @param adId   广告ID
     * @param userID 用户ID
     * @param action 点击的方式
     */
    public void loadTTAdVideo(String adId, String userID, final int type, String action) {

        Log.i("头条日志----", "用户 ID + Action" + userID + action);

        // The user id sent to the SDK joins user and action; for example, userID "u1" and action
        // "share" give "u1&action=share". The request is for a vertical video at 1080x1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userID + "&action=" + action)
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：竖屏
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(final int code, final String message) {
                // Load errors are only logged and toasted; the registered listener is not
                // notified.
                Log.i("头条日志----", message);
                TToast.show(mContext, message);
            }

            @Override
            public void onRewardVideoCached() {
                XLog.i("头条日志rewardVideoAd video cached");
            }

            //rewardVideoAd 数据加载成功回调，表示广告可以播放
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                XLog.i("头条日志rewardVideoAd loaded");
                // The interaction listener is attached before showRewardVideoAd, so show, close
                // and reward events from this play are received.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Marks an ad as on screen and hides the loading view through the Toutiao
                        // listener.
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  4");
                        mMyTTAdOnRewardVideo.dismissTTLoading();
                        Log.i("头条日志----", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("头条日志----", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        // Clears the show flag before telling the listener that the ad closed.
                        SPUtils.getInstance().setIsShowAd(0);
                        XLog.i("保存广告是否显示状态  5");
                        Log.i("头条日志----", "rewardVideoAd close");
                        mMyTTAdOnRewardVideo.onTTAdClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        XLog.i("保存广告是否显示状态  6");
                        SPUtils.getInstance().setIsShowAd(0);
                        Log.i("头条日志----", "rewardVideoAd error");
                    }

                    //视频奖励，校验是否有效回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);

                        // Forwards the SDK verdict together with the type captured from the
                        // loadTTAdVideo call.
                        mMyTTAdOnRewardVideo.onTTRewardVerify(rewardVerify, rewardAmount, rewardName, type);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }


                });

                // The ad is shown as soon as its data loads, without waiting for
                // onRewardVideoCached.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext);
                } else {
                    T.showShort("头条广告加载失败");
                    XLog.i("头条日志----" + " " + "广告加载失败");
                }
                // Tracks app downloads started from the reward ad; this listener is attached after
                // the show call.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // With the flag set, later progress ticks for the same download log
                        // nothing until onIdle clears it.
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

    /**
     * Replaces mContext, which later Toutiao and Mintegral calls also use.
     */
    public void loadBannerAd(Activity context, final FrameLayout container) {
        mContext = context;


        // Requests one express banner from a fixed slot, with an express view size of 600x120 and
        // an image size of 640x320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("943303974") //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(600, 120) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(mContext, "load error : " + code + ", " + message);
                // On a load error the container is emptied.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 = 30000 ms, so the banner rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // The listener is bound before render so that onRenderSuccess can place the view
                // in the container.
                bindAdListener(mTTAd, container);
                mTTAd.render();
            }
        });

    }

    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout container) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                XLog.i("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                XLog.i("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                XLog.i(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高
                XLog.i("渲染成功");
                // Old views are removed first, so the container holds only the latest rendered
                // banner.
                container.removeAllViews();
                container.addView(view);
            }
        });
    }


    /**
     * Logs the download progress of a banner ad. It shares mHasShowDownloadActive with the reward
     * listener but does not reset it in onIdle.
     */
    private void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                XLog.i("点击图片开始下载", 1);
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    XLog.i("下载中，点击图片暂停", 1);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                XLog.i("下载暂停，点击图片继续", 1);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                XLog.i("下载失败，点击图片重新下载", 1);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                XLog.i("安装完成，点击图片打开", 1);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                XLog.i("点击图片安装", 1);
            }
        });

    }

    /**
     * Drops the SDK references. Because mTTAdNative is built only in the constructor, a new
     * instance is needed for further Toutiao loads.
     */
    public void setGCisNull() {
        if (mttRewardVideoAd != null)
            mttRewardVideoAd = null;
        if (mTTAdNative != null)
            mTTAdNative = null;
        if (mMTGRewardVideoHandler != null)
            mMTGRewardVideoHandler = null;
        XLog.i("广告对象销毁");

    }


    /**
     * Mintegral广告
     *
     * @param unitId 广告ID
     * @param userID 用户ID
     * @param action 操作方式
     */
    public void loadMIntegralAdVideo(String unitId, String userID, String action) {
        Log.i("头条日志----", "用户ID + Action" + userID + "&action=" + action);
        // Saved so that the load-success callback shows the ad with this call's user id and
        // action.
        mMTGShowUserId = userID + "&action=" + action;
        // Loading is shown through the Toutiao listener but dismissed through the Mintegral
        // listener, so both must be set before this call.
        mMyTTAdOnRewardVideo.showTTLoading();
        try {

            //接受网络监听广播 进行注册!
            if (mNetStateOnReceive == null) {
                mNetStateOnReceive = new NetStateOnReceive();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                mContext.registerReceiver(mNetStateOnReceive, intentFilter);
            }

            //当前点击的广告ID和上次保存的广告ID相同时不重新创建对象
            if (mMTGRewardVideoHandler != null && saveAdId != null) {
                if (saveAdId.equals(unitId)) {
                    XLog.i("Mintegral 广告ID相同，不创建对象");
                    // A ready ad plays at once; otherwise load() runs again and the existing
                    // listener's onVideoLoadSuccess shows it.
                    if (mMTGRewardVideoHandler.isReady()) {
                        XLog.i("Mintegral 广告ID相同，不创建对象，开始播放");
                        mMTGRewardVideoHandler.show("1", userID + "&action=" + action);
                    } else {
                        XLog.i("Mintegral 广告ID相同，不创建对象，重新加载");
                        mMTGRewardVideoHandler.load();
                    }
                }
            } else {

                // The listener below captures unitId from this call. It shows with the userID
                // and action of the latest call, as the branch above does.
                mMTGRewardVideoHandler = new MTGRewardVideoHandler(mContext, unitId);

                mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {

                    @Override
                    public void onLoadSuccess(String placementId) {
                        // The show flag is already set at this first load callback, before the
                        // video itself is ready.
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  7");
                        XLog.i("onLoadSuccess:" + Thread.currentThread());
                    }

                    @Override
                    public void onVideoLoadSuccess(String placementId) {
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("保存广告是否显示状态  8");

                        XLog.i("onVideoLoadSuccess:" + Thread.currentThread());
                        myMTGRewardVideo.dismissMTGLoading();

                        //广告就绪则显示
                        if (mMTGRewardVideoHandler != null && mMTGRewardVideoHandler.isReady()) {
                            mMTGRewardVideoHandler.show("1", mMTGShowUserId);
                        }

                    }

                    @Override
                    public void onVideoLoadFail(String errorMsg) {
                        SPUtils.getInstance().setIsShowAd(0);
                        XLog.i("保存广告是否显示状态  9");
                        XLog.i("onVideoLoadFail errorMsg:" + errorMsg);
                        myMTGRewardVideo.dismissMTGLoading();
                    }

                    @Override
                    public void onShowFail(String errorMsg) {
                        XLog.i("保存广告是否显示状态  10");
                        SPUtils.getInstance().setIsShowAd(0);
                        XLog.i("onShowFail=" + errorMsg);
                        myMTGRewardVideo.dismissMTGLoading();
                    }

                    @Override
                    public void onAdShow() {
                        XLog.i("保存广告是否显示状态  11");
                        SPUtils.getInstance().setIsShowAd(1);
                        XLog.i("onAdShow");
                    }

                    @Override
                    public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                        XLog.i("onAdClose rewardinfo :" + "RewardName:" + RewardName + "RewardAmout:" + RewardAmout + " isCompleteView：" + isCompleteView);
                        // Recording the unit id here enables handler reuse on the next call with
                        // the same id.
                        saveAdId = unitId;
                        myMTGRewardVideo.onMTGAdClose(isCompleteView, RewardName, RewardAmout);
                    }

                    @Override
                    public void onVideoAdClicked(String placementId) {
                        XLog.i("onVideoAdClicked");
                    }

                    @Override
                    public void onVideoComplete(String placementId) {
                        XLog.i("onVideoComplete");
                    }

                    @Override
                    public void onEndcardShow(String placementId) {
                        XLog.i("onEndcardShow");
                    }
                });

                // Starts loading; playback is then triggered from onVideoLoadSuccess.
                mMTGRewardVideoHandler.load();
            }

        } catch (Exception e) {
            // Any exception is printed and not rethrown, so the caller gets no callback for it.
            e.printStackTrace();
        }
    }

    public void setTTAdOnRewardVideoListener(MyTTAdOnRewardVerify iRewardVideo) {
        mMyTTAdOnRewardVideo = iRewardVideo;
    }

    public void setMTGRewardVideoListener(MyMTGRewardVideoHandler iRewardVideo) {
        this.myMTGRewardVideo = iRewardVideo;
    }

    /**
     * 刷新图片广告
     */
    public void refreshImageTTAd(final FrameLayout container) {
        // Requests one native image ad of type 1 from a fixed slot, sized 690x388.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("945275663") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(690, 388)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();


        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            // Each refreshImageTTAd call creates a new listener, so this ADSetData is created once
            // per load and bound to that call's container.
            private ADSetData adSetData;

            @Override
            public void onError(int code, String message) {
                XLog.i(message);
                XLog.i("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAdList) {


                if (ttNativeAdList.get(0) == null) {
                    return;
                }

                // Inflated with attachToRoot false and added explicitly after clearing the
                // container, so only one ad view is present.
                View mView = LayoutInflater.from(mContext).inflate(R.layout.native_ad, container, false);
                if (mView == null) return;


                container.removeAllViews();
                container.addView(mView);

                if (adSetData == null) {
                    adSetData = new ADSetData(mContext, container);
                }
                // ADSetData fills the inflated view from the first ad in the list.
                adSetData.setAdData(mView, ttNativeAdList.get(0));
            }
        });
    }

    /**
     * OneWay 激励视频广告
     */
    public void loadOneWayAdVideo(Activity context, String adId) {
        mContext = context;

        // If an ad is ready it shows at once under a fixed tag. Otherwise the SDK is initialised
        // with the shared listener and the user is told to try again; no show follows
        // automatically, because onAdReady only logs.
        if (OWRewardedAd.isReady()) {
            OWRewardedAd.show(mContext, "rewarded ad 1");
        } else {
            OWRewardedAd.init(mContext, rewardedAdListener);
            Toast.makeText(mContext, "广告还未准备好", Toast.LENGTH_SHORT).show();
        }

    }

    public void setOneWayVideoListener(OneWayVideoHandler iOneWayVideo) {
        this.myOneWayRewardVideo = iOneWayVideo;
    }

    /**
     * Rewarded Listener
     */
    private OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {

        String adTag = "rewardedAd";

        @Override
        public void onAdReady() {
            XLog.i(adTag + " onAdReady");
        }

        @Override
        public void onAdShow(String placementId) {
            XLog.i(adTag + " onAdShow");

        }

        @Override
        public void onAdClick(String placementId) {
            XLog.i(adTag + " onAdClick");
        }

        @Override
        public void onAdClose(String placementId, OnewayAdCloseType closeType) {
            XLog.i(adTag + " OnAdClose: " + placementId + ", type: " + closeType);

            // The caller is notified from this close callback, not from onAdFinish; closeType is
            // only logged.
            if (myOneWayRewardVideo != null) {
                myOneWayRewardVideo.onOneWayAdClose(placementId);
            }

        }

        @Override
        public void onAdFinish(String placementId, OnewayAdCloseType closeType, String rewardItem) {
            XLog.i(adTag + " onAdFinish: " + placementId + ", type: " + closeType);

        }

        @Override
        public void onSdkError(OnewaySdkError error, String placementId) {
            if (myOneWayRewardVideo != null) {
                myOneWayRewardVideo.dismissOneWayLoading();
            }
            XLog.e(adTag + " " + error + ":" + placementId);

        }
    };
}
