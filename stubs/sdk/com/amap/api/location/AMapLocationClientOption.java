/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationClientOption (AMap location is served but
 * unusable under Robolectric, see README). The settings AMapLocationClient honours: one fix or
 * continuous updates every `interval` ms, whether to look up the address, whether mock positions
 * are accepted.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Hight_Accuracy (AMap's spelling): GPS and network positioning together. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    boolean onceLocation = false;
    long interval = 2000L;
    boolean mockEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }
}
