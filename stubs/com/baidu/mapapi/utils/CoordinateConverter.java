// Stand-in for the Baidu map SDK's coordinate converter (com.baidu.mapapi.utils.CoordinateConverter):
// computes GCJ-02 ("COMMON", the AMap system) -> BD-09.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** from(type).coord(point).convert() gives the point in Baidu's BD-09 system. */
public class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public enum CoordType {
        /** GCJ-02, the coordinates of AMap and other Chinese maps. */
        COMMON
    }

    private CoordType from = CoordType.COMMON;
    private LatLng coord;

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    /** Null without a point; (0, 0) stays (0, 0) so callers can still see "no position". */
    public LatLng convert() {
        if (coord == null) {
            return null;
        }
        double x = coord.longitude;
        double y = coord.latitude;
        if (x == 0 && y == 0) {
            return new LatLng(0, 0);
        }
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
