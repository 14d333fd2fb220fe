// Stand-in for the AMap maps SDK: converts Baidu (BD-09) coordinates to GCJ-02; others pass through.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

/**
 * Only BAIDU input is converted; GPS input comes back unchanged, unlike AMap, which shifts WGS-84
 * into GCJ-02.
 */
public class CoordinateConverter {
    public enum CoordType { BAIDU, MAPBAR, MAPABC, SOSOMAP, ALIYUN, GOOGLE, GPS }

    private CoordType from = CoordType.GPS;
    private LatLng coord;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.coord = latLng;
        return this;
    }

    public LatLng convert() {
        if (coord == null) return null;
        if (from != CoordType.BAIDU) return coord;
        double pi = Math.PI * 3000.0 / 180.0;
        double x = coord.longitude - 0.0065, y = coord.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
