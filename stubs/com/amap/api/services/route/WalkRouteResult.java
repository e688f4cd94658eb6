// Stands in for the AMap search SDK's walking route result (com.amap.api.services 6.9.2).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult extends RouteResult {
    private final RouteSearch.WalkRouteQuery walkQuery;
    private final List<WalkPath> paths;

    WalkRouteResult(LatLonPoint startPos, LatLonPoint targetPos, RouteSearch.WalkRouteQuery walkQuery, List<WalkPath> paths) {
        super(startPos, targetPos);
        this.walkQuery = walkQuery;
        this.paths = paths;
    }

    public RouteSearch.WalkRouteQuery getWalkQuery() {
        return walkQuery;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
