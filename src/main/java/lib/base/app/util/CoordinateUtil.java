package lib.base.app.util;

import java.util.HashMap;
import java.util.Map;

/** Coordinate helpers for the street-view lookup. */
public class CoordinateUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Spherical Mercator metres of a point: x = R·lng, y = R·ln tan(45° + lat/2), R = 6378137
     * (lng and lat in radians), returned under the keys "x" and "y".
     */
    public static Map<String, Double> toMercator(double lng, double lat) {
        Map<String, Double> map = new HashMap<>();
        map.put("x", EARTH_RADIUS * Math.toRadians(lng));
        map.put("y", EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
        return map;
    }
}
