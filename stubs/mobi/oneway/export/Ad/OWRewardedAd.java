// Stand-in for the OneWay ad SDK (not served here): a reward video with no content; init makes it ready and a show counts as watched to the end.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private static final String TAG = "OWRewardedAd";
    private static OWRewardedAdListener listener;
    private static boolean ready;

    private OWRewardedAd() {
    }

    // 初始化并预加载；加载好后回调 onAdReady
    public static void init(Activity activity, OWRewardedAdListener adListener) {
        listener = adListener;
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity, final String tag) {
        if (!ready) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSdkError(OnewaySdkError.SHOW_ERROR, "ad is not ready (stand-in)");
                    }
                }
            });
            return;
        }
        Log.i(TAG, "stand-in: reward video " + tag + " counts as watched to its end");
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow(tag);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, "");
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
                }
            }
        });
    }

    // 回调在主线程异步发出
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
