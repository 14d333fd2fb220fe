// Stand-in for the AMap search SDK (Gaode's server): riding result type; the app asks for none.
package com.amap.api.services.route;

public class RideRouteResult {
}
