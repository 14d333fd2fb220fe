// Stand-in for the AMap search SDK (Gaode's server): driving result type; the app plans drives with AMapNavi.
package com.amap.api.services.route;

public class DriveRouteResult {
}
