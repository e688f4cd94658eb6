/*
 * Builds a route-plan URI for one of three map apps, pins the intent to that app's package and
 * starts it; the isXxxInstalled checks let callers offer only apps that are present. Names and the
 * caller's package are URI-encoded, while coordinates are appended as plain double text. A failed
 * start is only logged, so callers get no signal when the app cannot handle the URI.
 */
package com.nordaro.wpad.main.peopleSecurityMap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.nordaro.wpad.base.BaseApplication;

/**
 * Hands a route from the user's position to a shelter over to an installed map app through its URI
 * scheme. Coordinates are the AMap ones (GCJ-02) and are passed on as such: each scheme is told so.
 */
public class MapJumpUtil {
    private static final String TAG = "MapJumpUtil";
    /**
     * Each package name serves both the installed check and Intent.setPackage, so each URI goes
     * only to its own app.
     */
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String TENCENT_PACKAGE = "com.tencent.map";

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE_PACKAGE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(TENCENT_PACKAGE);
    }

    /**
     * Driving route plan; dev=0 says the coordinates are already GCJ-02.
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        // Names are encoded so characters such as & or spaces in a shelter name cannot break the
        // query; doubles print through Double.toString, e.g. 30.5 stays 30.5.
        String uri = "amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + Uri.encode(sName)
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + Uri.encode(dName)
                + "&dev=0&t=0";
        open(context, uri, GAODE_PACKAGE);
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        // Each endpoint is one encoded parameter holding latlng and name separated by |, and
        // coord_type=gcj02 states the coordinate system.
        String uri = "baidumap://map/direction?origin=" + Uri.encode("latlng:" + sLat + "," + sLng + "|name:" + sName)
                + "&destination=" + Uri.encode("latlng:" + dLat + "," + dLng + "|name:" + dName)
                + "&coord_type=gcj02&mode=driving&src=" + Uri.encode(context.getPackageName());
        open(context, uri, BAIDU_PACKAGE);
    }

    public static void openTencentMap(Context context, double sLat, double sLng, String sName,
                                      double dLat, double dLng, String dName) {
        // Names and coordinates are separate parameters here; the comma between lat and lng is
        // left unencoded.
        String uri = "qqmap://map/routeplan?type=drive&from=" + Uri.encode(sName) + "&fromcoord=" + sLat + "," + sLng
                + "&to=" + Uri.encode(dName) + "&tocoord=" + dLat + "," + dLng
                + "&referer=" + Uri.encode(context.getPackageName());
        open(context, uri, TENCENT_PACKAGE);
    }

    /**
     * Uses the application instance, so callers pass no context; returns false when
     * BaseApplication.getInstance() is null.
     */
    private static boolean isInstalled(String packageName) {
        Context context = BaseApplication.getInstance();
        if (context == null) return false;
        try {
            // Only the lookup's success matters; the returned info is dropped, and flags 0 ask for
            // no extra data.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void open(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + uri, e);
        }
    }
}
