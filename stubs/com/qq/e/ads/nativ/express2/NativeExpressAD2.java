// Stand-in for the GDT (Tencent ads) SDK (not served here): the native express ad loader; every load reports no fill through onNoAD.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeExpressAD2 {
    private static final String TAG = "NativeExpressAD2";
    // 广点通"没有广告"的错误码
    private static final int NO_AD_CODE = 5004;

    private final String posId;
    private final AdLoadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NativeExpressAD2(Context context, String posId, AdLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    // 广告尺寸（dp），没有广告可排版
    public void setAdSize(int width, int height) {
    }

    public void setVideoOption2(VideoOption2 videoOption) {
    }

    /**
     * The GDT SDK requests ads over the network; this stub never fills, and always posts onNoAD
     * with its no-fill code instead of calling onLoadSuccess.
     */
    public void loadAd(int count) {
        Log.i(TAG, "stand-in: loadAd " + posId + " x" + count + ", no fill");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD_CODE, "no ad fill (stand-in)"));
                }
            }
        });
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> list);

        void onNoAD(AdError adError);
    }
}
