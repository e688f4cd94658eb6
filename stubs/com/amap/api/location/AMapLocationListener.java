// Stands in for the AMap location SDK's listener (com.amap.api.location 4.7.0).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
