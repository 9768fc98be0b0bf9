// Stand-in for the GDT (Tencent ads) SDK (not served here): a reward video with no content; it loads at once and a show counts as watched to the end (the reward fires).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final String TAG = "RewardVideoAD";
    // 广点通"广告未加载或已展示过"的错误码
    private static final int NOT_READY_CODE = 4014;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the GDT SDK, which may report onError while loading, loading always succeeds here:
     * onADLoad marks the ad loaded, then onVideoCached follows.
     */
    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onADLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoCached();
                }
            }
        });
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(new AdError(NOT_READY_CODE, "video is not loaded (stand-in)"));
                    }
                }
            });
            return;
        }
        // 每次加载只能展示一次
        loaded = false;
        Log.i(TAG, "stand-in: reward video " + posId + " counts as watched to its end");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADShow();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADExpose();
                }
            }
        });
        // The reward fires on every show that follows a load, with no video played.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReward();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADClose();
                }
            }
        });
    }
}
