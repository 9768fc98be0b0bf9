package io.dcloud.H5A9C1555.code.itfc;

import android.graphics.Bitmap;

/**
 * 网络下载图片的回调（在下载线程里回调）
 */
public interface HttpCallBackListener {
    // 下载并解码成功
    void onBitMapFinish(Bitmap bitmap);

    // 下载出错
    void onBitMapError(Exception e);
}
