// Stand-in for the Pangle ad SDK (not served here): initialisation and a plain ad manager; splash, native, feed and express requests report no fill, a reward video "plays" at once and pays its reward (checked with the developer's server by the platform's reward callback, RewardCallback).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final int NO_AD = 20001;
    private static final String TAG = "TTAdSdk";
    // 激励视频的奖励（平台配置的名称和数量）
    static final String REWARD_NAME = "金币";
    static final int REWARD_AMOUNT = 1;

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
                    // no ad fill here: reported asynchronously, as the SDK does
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // The timeout argument is ignored here, while the SDK uses it to limit
                            // how long it waits for a splash ad.
                            listener.onError(NO_AD, "no ad (stand-in)");
                        }
                    });
                }

                @Override
                public void loadNativeAd(AdSlot adSlot, final NativeAdListener listener) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(NO_AD, "no ad (stand-in)");
                        }
                    });
                }

                @Override
                public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(NO_AD, "no ad (stand-in)");
                        }
                    });
                }

                @Override
                public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(NO_AD, "no ad (stand-in)");
                        }
                    });
                }

                @Override
                public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
                    // 先回调加载成功，再回调视频已缓存
                    final TTRewardVideoAd ad = new StandInRewardVideoAd(adSlot == null ? null : adSlot.codeId,
                            adSlot == null ? null : adSlot.userID);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Loading a reward video always succeeds here, whatever the code id.
                            // The SDK can instead report onError when it has no ad.
                            listener.onRewardVideoAdLoad(ad);
                        }
                    });
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRewardVideoCached();
                        }
                    });
                }
            };
        }

        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    };

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i(TAG, "stand-in: init " + (config == null ? null : config.appId) + ", no ads are shown");
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    // 回调都在主线程异步发出，和 SDK 一样
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A reward video with no content: showing it reports show and video complete, then the reward as
     * the platform's reward callback to the developer's server found it (RewardCallback), then close.
     */
    private static final class StandInRewardVideoAd implements TTRewardVideoAd {
        private final String codeId;
        private final String userId;
        private RewardAdInteractionListener listener;
        private boolean shown;

        StandInRewardVideoAd(String codeId, String userId) {
            this.codeId = codeId;
            this.userId = userId;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            // 没有下载类广告，不回调
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            if (shown) {
                Log.w(TAG, "stand-in: reward video " + codeId + " was already shown");
                return;
            }
            shown = true;
            // The activity is not used and no video plays. The SDK plays a full-screen video in
            // that activity and reports completion only after playback.
            Log.i(TAG, "stand-in: reward video " + codeId + " counts as watched to its end");
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            });
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoComplete();
                    }
                }
            });
            // 平台服务器回调开发者服务器校验奖励（不在主线程）
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean valid = RewardCallback.verify(userId, REWARD_AMOUNT, REWARD_NAME);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRewardVerify(valid, REWARD_AMOUNT, REWARD_NAME);
                            }
                        }
                    });
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                }
            }, "reward-callback").start();
        }
    }
}
