// Stand-in for the AMap location SDK (see AMapLocationClient): a fix, with AMap's error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** AMap's code for "no location permission". */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 0 when the fix is valid. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
