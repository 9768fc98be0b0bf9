// Stand-in for the Mintegral ad SDK (not served here): the callbacks of a reward video.
package com.mintegral.msdk.out;

public interface RewardVideoListener {
    // 广告信息加载成功
    void onLoadSuccess(String unitId);

    // 视频加载成功，可以播放
    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdShow();

    // 关闭：是否完整看完、奖励名称、奖励数量
    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String errorMsg);

    void onVideoAdClicked(String unitId);

    void onVideoComplete(String unitId);

    void onEndcardShow(String unitId);
}
