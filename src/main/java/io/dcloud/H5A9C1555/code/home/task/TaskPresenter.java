/*
 * Drives a task screen's presenter. It fetches base configuration and then requests an invite
 * poster from every outcome of that call, passing each parsed result to the view. It also creates
 * a reward-video ad client, loads one ad into mttRewardVideoAd, and attaches show, reward and
 * download callbacks to it. requestMyGold reads the user's count from the server. When that count
 * is below 10, it plays the cached ad once and clears the field, so loadTTAd must run again before
 * another ad can be shown. When the ad verifies a reward, a sticky event carrying the amount is
 * posted.
 */
package io.dcloud.H5A9C1555.code.home.task;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tencent.mm.opensdk.utils.Log;

import io.dcloud.H5A9C1555.code.baseclass.mvp.gson.GsonUtils;
import io.dcloud.H5A9C1555.code.home.task.bean.MyGoldCoinBean;
import io.dcloud.H5A9C1555.code.home.task.bean.RQBean;
import io.dcloud.H5A9C1555.code.library.config.TTAdManagerHolder;
import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.publicBean.bean.BasicConfigBean;
import io.dcloud.H5A9C1555.code.publicBean.bean.MessageEvents;
import io.dcloud.H5A9C1555.code.utils.T;
import io.dcloud.H5A9C1555.code.utils.TToast;
import io.dcloud.H5A9C1555.code.utils.logandtoast.XLog;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class TaskPresenter extends TaskContract.Presenter {

    /**
     * Set only in initTTAd. loadTTAd passes it to the model, so initTTAd has to run before any
     * direct call to loadTTAd.
     */
    private TTAdNative mTTAdNative;
    /**
     * Lets only the first active-download report after an idle state show a toast. onIdle resets
     * it to false.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Holds the latest loaded ad until requestMyGold shows it. It is null before any load
     * completes and again after each showing.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    @Override
    public void baseConfigData(final Activity activity) {
        // invitePoster is called from all three outcomes, so the two requests run one after the
        // other, never in parallel. Only the poster's failure and error paths call onRequestEnd.
        // On a network failure, onInternetError can therefore reach the view twice.
        mModel.baseConfigData(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                invitePoster(activity);
            }

            @Override
            public void onSuccess(Response response, String data) {
                invitePoster(activity);
                // A null parse result is ignored without feedback. Code 0 means success, and any
                // other code shows the server's message as a short toast.
                BasicConfigBean basicConfigBean = GsonUtils.gsonFrom(data, BasicConfigBean.class);
                if (basicConfigBean != null) {
                    if (basicConfigBean.getCode() == 0) {
                        mView.setBaseConfigResult(basicConfigBean);
                    } else {
                        T.showShort(basicConfigBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String data) {
                invitePoster(activity);
                mView.onRequestError(data);
            }

        });
    }

    @Override
    public void invitePoster(final Activity activity) {
        mModel.invitePoster(activity, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                // Same rule as the config response: a null parse is ignored, code 0 goes to the
                // view, and any other code toasts the message. The success path never calls
                // onRequestEnd.
                RQBean rqBean = GsonUtils.gsonFrom(data, RQBean.class);
                if (rqBean != null) {
                    if (rqBean.getCode() == 0) {
                        mView.setInvitePoster(rqBean);
                    } else {
                        T.showShort(rqBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String data) {
                mView.onRequestError(data);
                mView.onRequestEnd();
            }

        });
    }

    @Override
    public void initTTAd(final Activity activity) {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        // Starts the first ad load immediately, because loadTTAd reads the mTTAdNative that was
        // just assigned.
        loadTTAd(activity);
    }

    @Override
    public void loadTTAd(final Activity activity) {
        // The model builds the ad request, and this listener stores the result. On onError nothing
        // is assigned, so mttRewardVideoAd keeps whatever value it had before.
        mModel.initTTAd(activity, mTTAdNative, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("头条日志----", message);
                T.showShort("网络异常，请稍后再试！");
            }

            @Override
            public void onRewardVideoCached() {
                XLog.i("头条日志" + "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                XLog.i("头条日志" + "rewardVideoAd loaded");
                // Kept here as well as in the view. requestMyGold uses this copy to show the ad.
                mttRewardVideoAd = ad;
                mView.setRewardVideoAd(mttRewardVideoAd);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("头条日志----", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("头条日志----", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("头条日志----", "rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("头条日志----", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.i("头条日志----", "rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, final int rewardAmount, String rewardName) {
                        Log.i("头条日志----", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                        if (rewardVerify) {
                            // Posted sticky, so a subscriber that registers after the ad closes
                            // still receives the reward. The event is posted even when the amount
                            // is 0, but the toast is skipped in that case.
                            EventBus.getDefault().postSticky(new MessageEvents("xxx", "_video", rewardAmount));
                            if (rewardAmount != 0) {
                                T.showShort("恭喜您获得" + rewardAmount);
                            }
                        } else {
                            T.showShort("网络异常，请稍后再试！");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

                // Every toast below uses the activity captured when loadTTAd was called, not the
                // activity passed to a later requestMyGold.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The first progress report sets the flag, so later reports in the same
                        // download show no toast until onIdle clears it.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(activity, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast.show(activity, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast.show(activity, "下载成功", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast.show(activity, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Failure and error responses are reported to the view and end the request state.
     */
    @Override
    public void requestMyGold(Activity activity, int page) {
        mModel.requestMyGold(activity, page, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                mView.onInternetError();
                mView.onRequestEnd();
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("我的余额接口：" + data);
                MyGoldCoinBean myGoldCoinBean = GsonUtils.gsonFrom(data, MyGoldCoinBean.class);
                if (myGoldCoinBean != null) {
                    if (myGoldCoinBean.getCode() == 0) {
                        MyGoldCoinBean.DataBean dataBeans = myGoldCoinBean.getData();

                        // userTimes arrives as a string. If it is missing or empty, nothing is
                        // shown. If it is not a number, parseInt throws NumberFormatException
                        // inside this callback.
                        if (dataBeans != null && !StringUtils.isEmpty(dataBeans.getUserTimes())) {
                            int userTimes = Integer.parseInt(dataBeans.getUserTimes());
                            // With a count of 3, the view receives 3 and the cached ad plays. With
                            // a count of 10 or more, the view shows its video image instead and no
                            // ad is played.
                            if (userTimes < 10) {
                                mView.showVideoAd(userTimes);
                                if (mttRewardVideoAd != null) {
                                    mttRewardVideoAd.showRewardVideoAd(activity);
                                    // Cleared right after showing, so each loaded ad is shown at
                                    // most once. Later requests only log a load-first message
                                    // until loadTTAd stores a new ad.
                                    mttRewardVideoAd = null;
                                } else {
                                    Log.i("头条日志----", "请先加载广告");
                                }
                            } else {
                                mView.setVideoImg();
                            }
                        }
                    } else {
                        // A non-zero code shows the server's message. As with the other success
                        // paths, onRequestEnd is not called here.
                        T.showShort(myGoldCoinBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String data) {
                mView.onRequestError(data);
                mView.onRequestEnd();
            }

        });
    }

}
