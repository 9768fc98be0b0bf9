// Stand-in for the GDT (Tencent ads) SDK (not served here): callbacks of a reward video.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    // 广告加载成功，可以调用 showAD
    void onADLoad();

    // 视频素材缓存完成
    void onVideoCached();

    void onADShow();

    void onADExpose();

    // 达到奖励条件
    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
