// Stand-in for the GDT (Tencent ads) SDK (not served here): one loaded express ad (the stand-in loader never hands one out).
package com.qq.e.ads.nativ.express2;

import android.view.View;

public interface NativeExpressADData2 {
    String getECPMLevel();

    // 视频时长（毫秒）
    int getVideoDuration();

    void setAdEventListener(AdEventListener listener);

    void setMediaListener(MediaEventListener listener);

    void render();

    View getAdView();

    void destroy();
}
