/*
 * Reports device ids through a callback, and getDeviceIds always answers at once on the calling
 * thread with not-supported and an empty id, so callers need their own fallback value.
 */
package io.dcloud.H5A9C1555.code.ad;

import android.content.Context;

/**
 * 取设备的OAID（移动安全联盟MSA的匿名设备标识），供游戏广告页（嘻趣）识别设备。
 * 本构建不带MSA的SDK，取不到OAID：回调报告不支持、oaid为空，调用方自行用默认值。
 */
public class MiitHelper {

    public MiitHelper() {
    }

    /**
     * 取标识，结果经 appIdsUpdater 回调（直接在调用线程回调）
     */
    public void getDeviceIds(Context context, AppIdsUpdater appIdsUpdater) {
        // A null updater gets no call and raises no error.
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvailed(false, "");
        }
    }

    public interface AppIdsUpdater {
        // IsSupported：设备是否支持OAID；oaid：取到的标识，不支持时为空
        void OnIdsAvailed(boolean IsSupported, String oaid);
    }
}
