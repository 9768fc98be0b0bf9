/*
 * Sends this screen's server requests for red packets, version checks, the wallet, announcements,
 * user info, device info and ad settings. Each method builds a fresh RequestParam and hands it,
 * with the caller's BaseCallback, to the OkHttpHelper singleton through post (with an Activity) or
 * postNoLoading (without one). Several requests are signed: the current timestamp and the other
 * sent fields go into a map, MapSortDemo.getMapSortString turns that map into a string, and the
 * string is sent as "sign" next to the same fields. Ad loads are forwarded to the given
 * TTAdNative, and APK downloads go through OkHttpHelper or FileDownloader. No method reads state
 * left by another, so they can be called in any order.
 */
package io.dcloud.H5A9C1555.code.home.map;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.mintegral.msdk.videocommon.download.NetStateOnReceive;

import io.dcloud.H5A9C1555.code.net.BaseCallback;
import io.dcloud.H5A9C1555.code.net.DownLoadCallBack;
import io.dcloud.H5A9C1555.code.net.OkHttpHelper;
import io.dcloud.H5A9C1555.code.net.RequestParam;
import io.dcloud.H5A9C1555.code.utils.MapSortDemo;
import io.dcloud.H5A9C1555.code.utils.MyDateUtils;
import io.dcloud.H5A9C1555.code.utils.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RedPcktModel implements RedPcktContract.Model {
    private NetStateOnReceive mNetStateOnReceive;


    /**
     * Sends the list request only when both coordinates are non-zero; with lon or lat exactly 0
     * the method returns before any request, so baseCallback is never invoked. type is passed
     * through unchanged as redbagType.
     */
    @Override
    public void requestRedPacketList(Activity context, double lon, double lat, int type, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        if (lat != 0 && lon != 0) {
            param.putDouble("longitude", lon);
            param.putDouble("latitude", lat);
            param.putInt("redbagType", type);
            OkHttpHelper.getInstance().post(context, "/api/m1/redbag/new-redbag-list", param, baseCallback);
        } else {
            return;
        }
    }

    /**
     * Only forwards to the given TTAdNative; adsListener receives the load outcome and nothing is
     * kept here.
     */
    @Override
    public void requestTTAD(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.NativeAdListener adsListener) {
        mTTAdNative.loadNativeAd(adSlot, adsListener);
    }

    /**
     * Same forwarding for a reward video, whose outcome goes to the given RewardVideoAdListener.
     */
    @Override
    public void requestTTAdVideo(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.RewardVideoAdListener mTTAdNativeRewardVideoAd) {
        mTTAdNative.loadRewardVideoAd(adSlot, mTTAdNativeRewardVideoAd);
    }

    /**
     * Posts the installed version string from SystemUtil.getVersion together with the fixed
     * platform value "android".
     */
    @Override
    public void requstVersionNum(Activity context, BaseCallback baseCallback) {
        String mVersion = SystemUtil.getVersion(context);
        RequestParam param = new RequestParam();
        param.putStr("version", mVersion);
        param.putStr("type", "android");
        OkHttpHelper.getInstance().post(context, "/api/m1/version/check", param, baseCallback);
    }

    @Override
    public void downLoadAPK(Fragment context, String url, DownLoadCallBack downLoadCallBack) {
        // The file goes to the app's own "apk" folder (as UpdateUtils), not the shared storage root.
        try {
            // An IOException from downLoad is caught and only printed here; it is not rethrown to
            // the caller.
            OkHttpHelper.getInstance().downLoad(url,
                    context.getContext().getExternalFilesDir("apk") + "/", downLoadCallBack);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a FileDownloader task that saves url to path and reports to downloadListener, starts
     * it immediately and returns it, so the caller receives a task that is already running rather
     * than one it still has to start.
     */
    @Override
    public BaseDownloadTask downApk(String url, String path, FileDownloadListener downloadListener) {
        BaseDownloadTask baseDownloadTask = FileDownloader.getImpl()
                .create(url).
                        setPath(path).
                        setListener(downloadListener);
        baseDownloadTask.start();
        return baseDownloadTask;
    }

    @Override
    public void UserCommonWallet(Activity context, BaseCallback baseCallback) {
        // The timestamp is the only signed field here, so sign comes from a one-entry map.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", currentTimeMillis);
        String mapSortString = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/common/wallet", param, baseCallback);
    }

    @Override
    public void baseConfigurations(int i, Activity context, BaseCallback baseCallback) {
        // Sends no parameters at all; the request consists of the path alone.
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(context, "/api/m1/version/base-config", param, baseCallback);
    }

    @Override
    public void requestPersionInfo(Activity context, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        OkHttpHelper.getInstance().post(context, "/api/m1/user/new-index", param, baseCallback);
    }

    @Override
    public void requestPushAnno(Activity context, String content, BaseCallback baseCallback) {
        // The signing map holds timestamp and content, the same two values sent next to sign, so
        // content reaches both the sign and the request unchanged.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", currentTimeMillis);
        params.put("content", content);
        String mapSortString = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putStr("content", content);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/anno/push", param, baseCallback);
    }

    @Override
    public void requestInteractive(Activity context, BaseCallback baseCallback) {
        // Same timestamp-only signing as UserCommonWallet, but sent through post with the Activity
        // rather than postNoLoading.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", currentTimeMillis);
        String mapSortString = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(context, "/api/m1/new-redbag/interactive-open", param, baseCallback);
    }

    @Override
    public void requestAccountLogin(Activity context, String phone, BaseCallback baseCallback) {

        // Sends only the phone number, under the key mobile, with no timestamp or sign.
        RequestParam param = new RequestParam();
        param.putStr("mobile", phone);
        OkHttpHelper.getInstance().post(context, "http://api.example/api/m1/ad/get-red-envelope-by-user", param,
                baseCallback);
    }

    @Override
    public void requestUserAnno(Activity context, int page, BaseCallback baseCallback) {
        // page is signed together with timestamp and then sent as an int; in the signing map it is
        // stored as an Integer, while the timestamp is stored as a Long.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", currentTimeMillis);
        params.put("page", page);
        String mapSortString = MapSortDemo.getMapSortString(params);
        RequestParam param = new RequestParam();
        param.putStr("sign", mapSortString);
        param.putInt("timestamp", (int) currentTimeMillis);
        param.putInt("page", page);
        OkHttpHelper.getInstance().post(context, "/api/m1/anno/user-anno", param, baseCallback);
    }

    @Override
    public void openRedPacked(Activity context, String longitude, String latitude, int type, int id, BaseCallback baseCallback) {
        RequestParam param = new RequestParam();
        String url;
        // type chooses both the endpoint and the signing: type 1 goes to the new-redbag open path
        // with a sign over timestamp, longitude, latitude, type and id, while any other type, such
        // as 0 or 2, goes to the redbag new-open path with the same four fields and no timestamp
        // or sign.
        if (type == 1) {
            url = "/api/m1/new-redbag/open";
            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            Map<String, Object> params = new HashMap<>();
            params.put("timestamp", currentTimeMillis);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("type", type);
            params.put("id", id);
            String mapSortString = MapSortDemo.getMapSortString(params);
            param.putInt("timestamp", (int) currentTimeMillis);
            param.putStr("sign", mapSortString);
            // longitude and latitude are sent as strings.
            param.putStr("longitude", longitude);
            param.putStr("latitude", latitude);
            param.putInt("type", type);
            param.putInt("id", id);
        } else {
            url = "/api/m1/redbag/new-open";
            param.putStr("longitude", longitude);
            param.putStr("latitude", latitude);
            param.putInt("type", type);
            param.putInt("id", id);
        }
        OkHttpHelper.getInstance().post(context, url, param, baseCallback);
    }

    @Override
    public void requestAD_ID(Activity context, int userId, BaseCallback baseCallback) {
        // Sends the fixed values app_type "1" and action red-envelope-video, both as strings.
        RequestParam param = new RequestParam();
        param.putStr("app_type", "1");
        param.putStr("action", "red-envelope-video");
        OkHttpHelper.getInstance().postNoLoading("/api/m1/ad/get-ad-by-user", param, baseCallback);
    }

    @Override
    public void commitDeviceInfo(Activity context, int wight, int height, String imsi, int mNetWorkState, String oaid, String manufacturer, boolean isRoot, BaseCallback baseCallback) {
        String spType = "未知";
        // The operator label starts as the default and is replaced only when imsi is non-empty and
        // begins with one of the listed prefixes; two of the prefixes share the first label, and a
        // null, empty or unmatched imsi keeps the default.
        if (!StringUtils.isEmpty(imsi)) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                //中国移动
                spType = "中国移动";
            } else if (imsi.startsWith("46001")) {
                //中国联通
                spType = "中国联通";
            } else if (imsi.startsWith("46003")) {
                //中国电信
                spType = "中国电信";
            }
        }
        //网络
        String network = "未知";
        // Only state codes 0, 2, 4, 5 and 6 have their own labels; any other code, such as 1 or 3,
        // is sent with the default label.
        if (mNetWorkState == 0) {
            network = "没有网络连接";
        } else if (mNetWorkState == 2) {
            network = "wifi连接";
        } else if (mNetWorkState == 4) {
            network = "2G";
        } else if (mNetWorkState == 5) {
            network = "3G";
        } else if (mNetWorkState == 6) {
            network = "4G";
        }
        // Width and height are joined with a multiplication sign, so 1080 and 1920 give
        // "1080×1920".
        String resolution = wight + "×" + height;

        RequestParam param = new RequestParam();
        param.putStr("resolution", resolution);
        param.putStr("sp", spType);
        param.putStr("network", network);
        param.putStr("identifier", oaid);
        param.putStr("device_type", manufacturer);
        param.putStr("os_type", "android");
        // The root flag is sent as the int 1 for true and 0 for false.
        param.putInt("is_root", isRoot ? 1 : 0);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/user/collect-device-info", param, baseCallback);
    }

    @Override
    public void requestPopupWindow( BaseCallback baseCallback) {
        // Here app_type is sent as the int 1, whereas requestAD_ID sends it as the string "1".
        RequestParam param = new RequestParam();
        param.putInt("app_type", 1);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/ad/popup/", param, baseCallback);
    }

}
