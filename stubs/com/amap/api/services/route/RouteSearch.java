// Stands in for the AMap search SDK's route planner (com.amap.api.services 6.9.2), whose service can't be reached:
// walk and drive routes are computed here as grid paths and answered through the listener on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final double EARTH_RADIUS_M = 6371000;
    private static final double MAX_WALK_DISTANCE_M = 100000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /**
     * The mode, avoid polygons and avoid road are accepted but not used: there is no road network here.
     */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    /**
     * The context is ignored. Nothing is sent to the AMap route service, which the SDK's
     * RouteSearch queries over the network; every answer here is computed locally.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers 3003 when the walk is longer than 100 km.
     */
    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                List<LatLonPoint> stops = stops(fromAndTo, null);
                if (stops == null) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                List<Leg> legs = legs(stops);
                double distance = length(legs);
                if (distance > MAX_WALK_DISTANCE_M) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_OVER_DIRECTION_RANGE);
                    return;
                }
                List<WalkStep> steps = new ArrayList<>();
                for (Leg leg : legs) {
                    // Walking instructions are only a direction and a rounded distance, such as
                    // 向东步行111195米. The SDK's steps come from its route service and also carry road
                    // names, actions and durations.
                    steps.add(new WalkStep(leg.points(), "向" + leg.direction + "步行" + Math.round(leg.distance) + "米"));
                }
                WalkPath path = new WalkPath(steps);
                listener.onWalkRouteSearched(new WalkRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Drives through the passed-by points in order.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
                List<LatLonPoint> stops = stops(fromAndTo, query == null ? null : query.getPassedByPoints());
                if (stops == null) {
                    listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                List<Leg> legs = legs(stops);
                List<DriveStep> steps = new ArrayList<>();
                for (Leg leg : legs) {
                    // Driving instructions are only a direction and a rounded distance. The SDK's
                    // driving steps also carry roads, actions and durations.
                    steps.add(new DriveStep(leg.points(), "向" + leg.direction + "行驶" + Math.round(leg.distance) + "米"));
                }
                DrivePath path = new DrivePath(steps);
                listener.onDriveRouteSearched(new DriveRouteResult(fromAndTo.getFrom(), fromAndTo.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /**
     * Start, passed-by points and target, or null when any of them is missing or off the globe.
     */
    private static List<LatLonPoint> stops(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        if (fromAndTo == null) return null;
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(fromAndTo.getFrom());
        if (passedBy != null) stops.addAll(passedBy);
        stops.add(fromAndTo.getTo());
        for (LatLonPoint p : stops) {
            if (p == null || Math.abs(p.getLatitude()) > 90 || Math.abs(p.getLongitude()) > 180) return null;
        }
        return stops;
    }

    /**
     * Between two stops the route runs along the parallel first (east or west), then along the meridian
     * (north or south). Legs of zero length are left out.
     */
    private static List<Leg> legs(List<LatLonPoint> stops) {
        // Unlike the SDK, which follows the road network, these legs ignore roads. For example,
        // from 0,0 to 1,1 the legs are east to 0,1, about 111195 m, then north to 1,1, about
        // 111195 m, for a total of about 222 km.
        List<Leg> legs = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint a = stops.get(i - 1);
            LatLonPoint b = stops.get(i);
            LatLonPoint corner = new LatLonPoint(a.getLatitude(), b.getLongitude());
            if (a.getLongitude() != b.getLongitude()) {
                legs.add(new Leg(a, corner, b.getLongitude() > a.getLongitude() ? "东" : "西"));
            }
            if (a.getLatitude() != b.getLatitude()) {
                legs.add(new Leg(corner, b, b.getLatitude() > a.getLatitude() ? "北" : "南"));
            }
        }
        return legs;
    }

    private static double length(List<Leg> legs) {
        double sum = 0;
        for (Leg leg : legs) sum += leg.distance;
        return sum;
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static class Leg {
        final LatLonPoint from;
        final LatLonPoint to;
        final String direction;
        final double distance;

        Leg(LatLonPoint from, LatLonPoint to, String direction) {
            this.from = from;
            this.to = to;
            this.direction = direction;
            this.distance = haversine(from, to);
        }

        List<LatLonPoint> points() {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(from);
            points.add(to);
            return points;
        }
    }
}
