// Stands in for the AMap search SDK's ride route result (com.amap.api.services 6.9.2), a listener parameter type only:
// the local RouteSearch plans no ride routes.
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {
    private RideRouteResult() {
        super(null, null);
    }
}
