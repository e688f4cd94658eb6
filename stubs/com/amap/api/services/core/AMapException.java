// Stands in for the AMap search SDK's error codes (com.amap.api.services 6.9.2) that the local RouteSearch answers with.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    /**
     * Walking route longer than RouteSearch allows.
     */
    public static final int CODE_AMAP_OVER_DIRECTION_RANGE = 3003;

    private AMapException() {
    }
}
