// Stand-in for the LKVideo ad SDK (not served here): callbacks of a reward video.
package com.lkvideo.sdk.impl;

public interface LKVideoListener {
    void onFail(int errorCode, String errorMsg);

    void onPlayStart();

    void onPlayComplete();

    void onClose();
}
