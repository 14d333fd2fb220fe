/*
 * Builds one list of map points for a walking path: the start point, then each step's polyline
 * points in step order, then the end point. That same list both draws a single blue line and fits
 * the camera, so the line and the zoom always cover the same points. Markers are drawn separately,
 * so callers choose which of drawRoute, drawStartEndMarkers and zoomToSpan to call; each needs
 * only the constructor to have run.
 */
package common.app.base.util.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import common.map.app.util.route.BusPathUtils;

/**
 * Draws a walking path on the map as one line from start to end, with start and end markers.
 */
public class WalkRouteOverlay {
    private final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    private final LatLng start;
    private final LatLng end;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.start = BusPathUtils.toLatLng(start);
        this.end = BusPathUtils.toLatLng(end);
        points.add(this.start);
        // A path with no steps still gives a two-point line straight from start to end.
        if (walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                points.addAll(BusPathUtils.toLatLngs(step.getPolyline()));
            }
        }
        points.add(this.end);
    }

    public void drawRoute() {
        aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor("#1E88E5")).width(18f));
    }

    public void drawStartEndMarkers() {
        BusPathUtils.addStartEndMarkers(aMap, start, end);
    }

    public void zoomToSpan() {
        BusPathUtils.zoomTo(aMap, points);
    }
}
