// Stands in for the AMap search SDK's bus route result (com.amap.api.services 6.9.2), a listener parameter type only:
// the local RouteSearch plans no bus routes.
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {
    private BusRouteResult() {
        super(null, null);
    }
}
