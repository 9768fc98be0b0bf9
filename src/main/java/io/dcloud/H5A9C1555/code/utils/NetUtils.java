/*
 * Maps the device's active connection to one small integer. getNetworkState returns 0 when the
 * context, the connectivity service or a connected active network is missing. Otherwise it splits
 * by transport type and, for mobile data, hands off to getMobileState, which picks 2G, 3G or 4G
 * from the radio subtype.
 */
package io.dcloud.H5A9C1555.code.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 当前网络类型
 */
public class NetUtils {
    // 没有网络
    private static final int NETWORK_NONE = 0;
    // 有线网
    private static final int NETWORK_ETHERNET = 1;
    // WiFi
    private static final int NETWORK_WIFI = 2;
    // 手机网络，制式未知
    private static final int NETWORK_MOBILE = 3;
    /**
     * Codes 4 to 6 come only from getMobileState, for a mobile connection whose subtype it
     * recognises.
     */
    private static final int NETWORK_2G = 4;
    private static final int NETWORK_3G = 5;
    private static final int NETWORK_4G = 6;

    /**
     * 当前网络状态：0没有网络，1有线网，2WiFi，3手机网络（制式未知），4为2G，5为3G，6为4G
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        // Declared outside the try so the lookup can be guarded while the checks below still see
        // the result.
        NetworkInfo info;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return NETWORK_NONE;
            }
            info = manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // 没有ACCESS_NETWORK_STATE权限
            return NETWORK_NONE;
        }
        // A network that exists but is not connected yet, such as one still connecting, also
        // counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return getMobileState(info);
            // Any other transport type, for instance Bluetooth or VPN, is reported as 3, the same
            // as mobile with an unknown standard.
            default:
                return NETWORK_MOBILE;
        }
    }

    // 按手机网络的子类型分2G/3G/4G
    @SuppressWarnings("deprecation")
    private static int getMobileState(NetworkInfo info) {
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            // Subtypes not listed above land here, and the subtype name is compared ignoring case.
            // A name of "wcdma" gives 5, and any other name, or null, gives 3.
            default:
                // 国内的3G制式
                String name = info.getSubtypeName();
                if ("TD-SCDMA".equalsIgnoreCase(name) || "WCDMA".equalsIgnoreCase(name)
                        || "CDMA2000".equalsIgnoreCase(name)) {
                    return NETWORK_3G;
                }
                return NETWORK_MOBILE;
        }
    }
}
