// Stands in for the AMap location SDK's result (com.amap.api.location 4.7.0): an Android Location plus the
// error state and the address that AMapLocationClient got from Android's Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;
    public static final int LOCATION_TYPE_LAST_LOCATION_CACHE = 9;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String locationDetail;
    int locationType;
    String country;
    String province;
    String city;
    String district;
    String road;
    String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return null;
    }

    public String getRoad() {
        return road;
    }

    public String getAddress() {
        return address;
    }
}
