/*
 * Receives download progress percentages, the saved file, or a failure signal.
 */
package io.dcloud.H5A9C1555.code.net;

import java.io.File;

public interface DownLoadCallBack {
    //下载中
    void onDownloading(int progress);
    //完成
    void onDownloadSuccess(File file);

    //失败
    void onDownloadFailed();
}
