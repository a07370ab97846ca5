/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationListener. AMap location is served but gets
 * no fix under Robolectric (it asks AMap's servers), so the app's location classes are stood in for
 * (see README). AMapLocationClient delivers each fix, or failure, here on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
