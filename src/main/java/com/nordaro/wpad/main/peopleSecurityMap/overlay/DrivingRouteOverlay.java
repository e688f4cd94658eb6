/*
 * Feeds a DrivePath into RouteOverlay: addToMap resets the line to the start point, adds each
 * step's polyline and instruction, marks any through points, then finish draws the line with the
 * start and end markers.
 */
package com.nordaro.wpad.main.peopleSecurityMap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/**
 * Draws a driving path. The colourful line would colour by traffic, but the path carries no traffic
 * state, so it is drawn all in the free-flow colour.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private static final int DRIVE_COLOR = Color.parseColor("#537EDC");
    private static final int FREE_FLOW_COLOR = Color.parseColor("#00B050");

    private final DrivePath mDrivePath;
    private final List<LatLonPoint> mThroughPoints;
    /**
     * Set through setIsColorfulline before addToMap; it only picks which single colour the whole
     * line gets.
     */
    private boolean mColorfulLine;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(aMap, start, end);
        mDrivePath = drivePath;
        mThroughPoints = throughPoints;
    }

    public void setIsColorfulline(boolean colorful) {
        mColorfulLine = colorful;
    }

    public void addToMap() {
        startLine();
        for (DriveStep step : mDrivePath.getSteps()) {
            addStep(step.getPolyline(), step.getInstruction());
        }
        // Through points are optional; null skips them.
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addThroughPoint(point);
            }
        }
        // A second addToMap call draws a second copy, since startLine resets only the point list
        // and the earlier markers and line stay on the map.
        finish(mColorfulLine ? FREE_FLOW_COLOR : DRIVE_COLOR, 18);
    }
}
