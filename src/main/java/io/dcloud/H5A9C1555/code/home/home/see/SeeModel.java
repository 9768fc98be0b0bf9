/*
 * Builds the HTTP parameters for each screen request and sends them through the shared
 * OkHttpHelper, or hands the ad request straight to the ad SDK. Results are never parsed here; the
 * BaseCallback or listener from the Presenter receives the raw reply. Some inputs are normalised
 * first: carrier codes and network states become display strings, and opening certain red-packet
 * types adds a timestamp and a signature.
 */
package io.dcloud.H5A9C1555.code.home.home.see;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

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

public class SeeModel implements SeeContract.Model{

    @Override
    public void requestRedPacketList(Activity context, double longitude, double latitude, int redbagType, String sort, BaseCallback callback) {
        // Sends sort, type and coordinates as one POST; the Activity is passed so the helper can
        // tie the request to that screen.
        RequestParam params = new RequestParam();
        params.putStr("sort", sort);
        params.putInt("redbagType", redbagType);
        params.putDouble("latitude", latitude);
        params.putDouble("longitude", longitude);
        OkHttpHelper.getInstance().post(context, "/api/m1/redbag/new-redbag-list", params, callback);
    }

    @Override
    public void requestTTAD(TTAdNative mTTAdNative, AdSlot adSlot, TTAdNative.NativeAdListener listener) {
        mTTAdNative.loadNativeAd(adSlot, listener);
    }

    @Override
    public void openRedPacked(Activity context, String longitude, String latitude, int type, int id, BaseCallback callback) {
        String url = "";
        RequestParam params = new RequestParam();
        // Types 1 and 11 go to a separate endpoint that also requires a timestamp and a sign
        // field; all other types send only coordinates, type and id.
        if ((type == 1) || (type == 11)) {
            url = "/api/m1/new-redbag/open";
            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            Map<String, Object> map = new HashMap<>();
            map.put("timestamp", currentTimeMillis);
            map.put("longitude", longitude);
            map.put("latitude", latitude);
            map.put("type", type);
            map.put("id", id);
            // The signature is computed from a map holding the same five values that are sent
            // alongside it, so the server can rebuild it from the request fields.
            String sign = MapSortDemo.getMapSortString(map);
            params.putInt("timestamp", (int) currentTimeMillis);
            params.putStr("sign", sign);
            params.putStr("longitude", longitude);
            params.putStr("latitude", latitude);
            params.putInt("type", type);
            params.putInt("id", id);
        } else {
            url = "/api/m1/redbag/new-open";
            params.putStr("longitude", longitude);
            params.putStr("latitude", latitude);
            params.putInt("type", type);
            params.putInt("id", id);
        }

        OkHttpHelper.getInstance().post(context, url, params, callback);
    }

    @Override
    public void baseConfigurations(int num, Activity context, BaseCallback callback) {
        // num is not sent and the request body is empty; the Presenter passes num back to the View
        // on its own.
        RequestParam params = new RequestParam();
        OkHttpHelper.getInstance().post(context, "/api/m1/version/base-config", params, callback);
    }

    @Override
    public void commitDeviceInfo(Activity context, int w, int h, String sp, int networkState, String identifier, String device_type, boolean is_root, BaseCallback callback) {
        // Maps the operator code by prefix, for example "46001…" becomes 中国联通; an empty or null
        // value, or any unlisted prefix, becomes 未知.
        if (!StringUtils.isEmpty(sp)) {
            if (sp.startsWith("46000") || sp.startsWith("46002")) {
                sp= "中国移动";
            } else if (sp.startsWith("46001")) {
                sp= "中国联通";
            } else if (sp.startsWith("46003")) {
                sp= "中国电信";
            } else {
                sp= "未知";
            }
        } else {
            sp= "未知";
        }

        String networkName = "";
        // Only states 0, 2, 4, 5 and 6 have names; any other value, including 1 and 3, is reported
        // as 未知.
        switch (networkState) {
            case 0:
                networkName = "没有网络连接";
                break;
            case 2:
                networkName = "wifi连接";
                break;
            case 4:
                networkName = "2G";
                break;
            case 5:
                networkName = "3G";
                break;
            case 6:
                networkName = "4G";
                break;
            default:
                networkName = "未知";
                break;
        }

        // Joins the width and height with a multiplication sign, so 1080 and 1920 give
        // "1080×1920".
        String resolution = w + "×" + h;
        RequestParam params = new RequestParam();
        params.putStr("resolution", resolution);
        params.putStr("sp", sp);
        params.putStr("network", networkName);
        params.putStr("identifier", identifier);
        params.putStr("device_type", device_type);
        params.putStr("os_type", "android");
        // The server receives root status as an integer flag, 1 or 0, rather than a boolean.
        params.putInt("is_root", is_root ? 1 : 0);

        // Uses postNoLoading and no Activity, unlike post, which the other screen requests use.
        OkHttpHelper.getInstance().postNoLoading("/api/m1/user/collect-device-info", params, callback);
    }

    @Override
    public void requestPopupWindow(BaseCallback callback) {
        RequestParam params = new RequestParam();
        params.putInt("app_type", 1);
        OkHttpHelper.getInstance().postNoLoading("/api/m1/ad/popup/", params, callback);
    }

    @Override
    public void versionCheck(Activity context, BaseCallback callback) {
        // The installed version string is sent so the server can decide whether an update applies.
        String version = SystemUtil.getVersion(context);
        RequestParam params = new RequestParam();
        params.putStr("version", version);
        params.putStr("type", "android");
        OkHttpHelper.getInstance().post(context, "/api/m1/version/check", params, callback);
    }

    @Override
    public void downLoadAPK(Fragment context, String url,DownLoadCallBack downloadCallback) {
        try {
            // Saves into the app's external files directory under "apk", with a trailing slash
            // appended; if downLoad throws IOException it is only printed, and downloadCallback
            // receives no call.
            OkHttpHelper.getInstance().downLoad(url, context.getContext().getExternalFilesDir("apk") + "/", downloadCallback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
