// Stand-in for the Mintegral ad SDK (not served here): a reward video with no content; it loads at once and a show counts as watched to the end.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MTGRewardVideoHandler {
    private static final String TAG = "MTGRewardVideoHandler";
    // 平台为奖励配置的名称和数量
    private static final String REWARD_NAME = "金币";
    private static final float REWARD_AMOUNT = 1f;

    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String unitId) {
        this.unitId = unitId;
    }

    // 1 静音，2 不静音（没有声音可放）
    public void playVideoMute(int muteState) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the Mintegral SDK, which fetches the ad and may report onVideoLoadFail, loading here
     * always succeeds, and ready turns true only when the second posted callback runs.
     */
    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLoadSuccess(unitId);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onVideoLoadSuccess(unitId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId, String userId) {
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onShowFail("video is not ready (stand-in)");
                    }
                }
            });
            return;
        }
        // 每次加载只能播放一次
        ready = false;
        Log.i(TAG, "stand-in: reward video " + unitId + " for " + userId + " counts as watched to its end");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete(unitId);
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEndcardShow(unitId);
                }
            }
        });
        // Every show after a load closes as a complete view with the fixed reward, and
        // onVideoAdClicked is never called.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose(true, REWARD_NAME, REWARD_AMOUNT);
                }
            }
        });
    }
}
