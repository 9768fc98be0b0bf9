// Stand-in for the OneWay ad SDK (not served here): the callbacks of the reward video.
package mobi.oneway.export.AdListener;

import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public interface OWRewardedAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    // 播放结束（COMPLETED 表示看完，可以发奖励）
    void onAdFinish(String tag, OnewayAdCloseType closeType, String rewardItem);

    void onSdkError(OnewaySdkError error, String message);
}
