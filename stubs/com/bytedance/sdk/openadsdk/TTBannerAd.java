// Stand-in for the Pangle ad SDK (not served here): a loaded banner ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd {
    void setDownloadListener(TTAppDownloadListener listener);
}
