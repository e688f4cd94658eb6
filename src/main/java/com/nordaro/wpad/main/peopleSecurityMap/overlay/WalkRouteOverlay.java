/*
 * Same sequence as the driving overlay but for a WalkPath: reset the line, add each step, then
 * finish in one colour; walking adds no through points.
 */
package com.nordaro.wpad.main.peopleSecurityMap.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a walking path.
 */
public class WalkRouteOverlay extends RouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#6DB74D");

    private final WalkPath mWalkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(aMap, start, end);
        mWalkPath = walkPath;
    }

    /**
     * removeFromMap on the base class clears what this draws; call it before drawing another
     * route, or both stay visible.
     */
    public void addToMap() {
        startLine();
        for (WalkStep step : mWalkPath.getSteps()) {
            addStep(step.getPolyline(), step.getInstruction());
        }
        finish(WALK_COLOR, 18);
    }
}
