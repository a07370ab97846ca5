/*
 * Stand-in for AMap's com.amap.api.location.AMapLocation (AMap location is served but unusable
 * under Robolectric, see README). A device position (an android.location.Location, so latitude and
 * longitude come from there) plus the address AMapLocationClient looked up with Geocoder, or, when
 * there is no fix, a non-zero error code and message.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String district;
    private final String street;

    AMapLocation(Location fix, String city, String district, String street) {
        super(fix);
        this.errorCode = LOCATION_SUCCESS;
        this.errorInfo = "success";
        this.city = city;
        this.district = district;
        this.street = street;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = "";
        this.district = "";
        this.street = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
