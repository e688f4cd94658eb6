// Stands in for the AMap location SDK's client (com.amap.api.location 4.7.0): the fix comes from Android's
// LocationManager and the province, city and district from Android's Geocoder, delivered on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    private static final long FIX_TIMEOUT_MS = 30000;
    /**
     * The SDK's default option asks for a fix every 2000 ms, each with a callback; here 2000 ms is
     * only the minimum interval passed to LocationManager, so the listener hears from this client
     * only when a provider reports a new fix, or when a failure or the 30 s timeout fires.
     */
    private static final long INTERVAL_MS = 2000;

    private static final ExecutorService GEOCODING = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AMapLocationClient-geocoder");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;
    private boolean gotFix;
    /**
     * Bumped by every start and stop; a result is delivered only if no start or stop came after it.
     */
    private int session;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started && !gotFix) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(this.context, Locale.SIMPLIFIED_CHINESE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        gotFix = false;
        final int run = ++session;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run == session) begin();
            }
        });
    }

    public void stopLocation() {
        started = false;
        session++;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
    }

    /** Stops locating and drops the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void begin() {
        if (!hasPermission()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        if (locationManager == null) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            return;
        }
        Location last = lastKnownLocation();
        if (last != null) {
            onFix(last);
            if (!started) return;
        }
        boolean anyEnabled = false;
        try {
            for (String provider : providers()) {
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0, updates, Looper.getMainLooper());
                anyEnabled |= locationManager.isProviderEnabled(provider);
            }
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return;
        }
        if (last == null) {
            if (anyEnabled) {
                handler.postDelayed(timeout, FIX_TIMEOUT_MS);
            } else {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            }
        }
    }

    private boolean hasPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * GPS and network; only providers the device has.
     */
    private List<String> providers() {
        List<String> all = locationManager.getAllProviders();
        List<String> result = new ArrayList<>();
        if (all.contains(LocationManager.GPS_PROVIDER)) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    private Location lastKnownLocation() {
        List<String> sources = providers();
        if (locationManager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
            sources.add(LocationManager.PASSIVE_PROVIDER);
        }
        Location newest = null;
        for (String provider : sources) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.w(TAG, "no last known location from " + provider, e);
            }
        }
        return newest;
    }

    private void onFix(Location fix) {
        if (!started) return;
        gotFix = true;
        handler.removeCallbacks(timeout);
        final int run = session;
        final AMapLocation location = new AMapLocation(fix);
        GEOCODING.execute(new Runnable() {
            @Override
            public void run() {
                fillAddress(location);
                deliver(location, run);
            }
        });
    }

    /**
     * Address fields: admin area as province, locality (else sub-admin area) as city, sub-locality as
     * district. Names are asked for in Chinese, as the AMap SDK gives them. No address leaves them null.
     */
    private void fillAddress(AMapLocation location) {
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) return;
            Address address = addresses.get(0);
            location.province = address.getAdminArea();
            location.city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            location.district = address.getSubLocality();
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "no address for the fix", e);
        }
    }

    private void fail(int errorCode) {
        // Errors carry only the code. The location has an empty provider and 0,0 coordinates, and
        // no error text of the kind the SDK's AMapLocation gives through getErrorInfo.
        AMapLocation location = new AMapLocation("");
        location.errorCode = errorCode;
        if (errorCode == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
            stopLocation();
        }
        deliver(location, session);
    }

    private void deliver(final AMapLocation location, final int run) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run == session && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
