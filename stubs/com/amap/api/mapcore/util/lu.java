// Stands in for the network positioning inside the AMap 3D map jar (3dmap 6.9.2, class lu, "MapNetLocation"), whose
// location service can't be reached here: it finds no network fix, so the map's own positioning (setMyLocationEnabled)
// takes its fixes from Android's GPS provider alone, as the jar's GPS part (lm) already does. Without this the map's
// first fix is an error at 0,0 and later GPS fixes come too late for MapActivity's first-fix flow.
// The jar's MapLocationService (lt) is the only caller: new lu(Context), a(option), a(), b().
package com.amap.api.mapcore.util;

import android.content.Context;

import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.Inner_3dMap_locationOption;

public final class lu {
    public lu(Context context) {
    }

    public final void a(Inner_3dMap_locationOption option) {
    }

    /** No network fix: the service then sends nothing and waits for a GPS fix. */
    public final Inner_3dMap_location a() {
        return null;
    }

    public final void b() {
    }
}
