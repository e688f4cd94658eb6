package com.nordaro.wpad.main.peopleSecurityMap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route on the map: a start and an end marker, a marker at the start of each step (unless hidden)
 * and one polyline from start through every step's points to the end. Subclasses add the path's steps
 * between startLine and finish.
 */
public abstract class RouteOverlay {
    private static final int SPAN_PADDING_DP = 50;

    private final AMap mAMap;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<LatLng> mLinePoints = new ArrayList<>();
    private boolean mNodeIconVisible = true;

    protected RouteOverlay(AMap aMap, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * Adds a step's points to the line and, if node icons are visible, a marker titled with the
     * instruction at its first point.
     */
    protected void addStep(List<LatLonPoint> polyline, String instruction) {
        if (polyline == null || polyline.isEmpty()) return;
        if (mNodeIconVisible) {
            addMarker(new MarkerOptions()
                    .position(toLatLng(polyline.get(0)))
                    .title(instruction)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        }
        for (LatLonPoint p : polyline) {
            addLinePoint(toLatLng(p));
        }
    }

    /**
     * Closes the line at the end point and puts the line, start and end markers on the map.
     */
    protected void finish(int color, float width) {
        addLinePoint(mEndPoint);
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(new ArrayList<>(mLinePoints)).color(color).width(width));
        if (polyline != null) {
            mPolylines.add(polyline);
        }
        addMarker(new MarkerOptions().position(mStartPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        addMarker(new MarkerOptions().position(mEndPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
    }

    protected void addThroughPoint(LatLonPoint point) {
        addMarker(new MarkerOptions().position(toLatLng(point)).title("途经点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
    }

    protected void startLine() {
        mLinePoints.clear();
        mLinePoints.add(mStartPoint);
    }

    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * Moves the camera so the whole route shows, with a 50 dp margin.
     */
    public void zoomToSpan(Context context) {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(mStartPoint).include(mEndPoint);
        for (LatLng point : mLinePoints) {
            bounds.include(point);
        }
        int padding = Math.round(SPAN_PADDING_DP * context.getResources().getDisplayMetrics().density);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }

    private void addLinePoint(LatLng point) {
        LatLng last = mLinePoints.isEmpty() ? null : mLinePoints.get(mLinePoints.size() - 1);
        if (!point.equals(last)) {
            mLinePoints.add(point);
        }
    }

    private void addMarker(MarkerOptions options) {
        Marker marker = mAMap.addMarker(options);
        if (marker != null) {
            mMarkers.add(marker);
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
