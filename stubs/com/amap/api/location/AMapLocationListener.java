// Stand-in for the AMap location SDK (its client needs AMap's own location service, which does not run
// under Robolectric): hands on to Android's LocationManager.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
