// Stands in for the network positioning inside the AMap 3D map jar (3dmap 6.9.2, class lu, "MapNetLocation"), whose
// location service can't be reached here: it answers with the host's last known location from Android's
// LocationManager, and with no fix when the host has none; the map's GPS part (lm) takes the later GPS fixes.
// Without this the map's first fix is an error at 0,0 and later GPS fixes come too late for MapActivity's first-fix flow.
// The jar's MapLocationService (lt) is the only caller: new lu(Context), a(option), a(), b().
package com.amap.api.mapcore.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.Inner_3dMap_locationOption;

public final class lu {
    private final LocationManager locationManager;

    public lu(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final void a(Inner_3dMap_locationOption option) {
    }

    /** The newest last known location of the host's providers; null (no fix) when there is none. */
    public final Inner_3dMap_location a() {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return newest == null ? null : new Inner_3dMap_location(newest);
    }

    public final void b() {
    }
}
