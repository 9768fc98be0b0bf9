// Stand-in for the LKVideo ad SDK (not served here): a reward video that never has an ad to show.
package com.lkvideo.sdk.video;

import com.lkvideo.sdk.impl.LKVideoListener;

public class LKRewardVideo {
    private LKVideoListener listener;

    public LKRewardVideo(String adId, String userId) {
    }

    public void setVideoListener(LKVideoListener listener) {
        this.listener = listener;
    }

    /** No ad network here: reports the failure, as the SDK does when it has no ad. */
    public void show() {
        if (listener != null) listener.onFail(-1, "暂无广告");
    }

    public void destroy() {
        listener = null;
    }
}
