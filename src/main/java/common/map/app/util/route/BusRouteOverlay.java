/*
 * Draws a bus plan as separate polylines, with each step's walk in grey and each ride in blue, and
 * adds start and end markers. While drawing, addToMap gathers the start point, every walk and ride
 * point and the end point into allPoints, and zoomToSpan fits the camera to that list. So
 * zoomToSpan must come after addToMap. Calling addToMap twice draws everything again and
 * duplicates the points.
 */
package common.map.app.util.route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a bus plan on the map: start and end markers, walks in grey, rides in blue.
 */
public class BusRouteOverlay {
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng start;
    private final LatLng end;
    /**
     * Empty until addToMap fills it.
     */
    private final List<LatLng> allPoints = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = BusPathUtils.toLatLng(start);
        this.end = BusPathUtils.toLatLng(end);
    }

    public void addToMap() {
        allPoints.add(start);
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                // All walk sub-steps of one bus step are joined into a single grey line.
                List<LatLng> walk = new ArrayList<>();
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    walk.addAll(BusPathUtils.toLatLngs(walkStep.getPolyline()));
                }
                addLine(walk, Color.GRAY);
            }
            if (step.getBusLine() != null) {
                addLine(BusPathUtils.toLatLngs(step.getBusLine().getPolyline()), Color.parseColor("#1E88E5"));
            }
        }
        allPoints.add(end);
        BusPathUtils.addStartEndMarkers(aMap, start, end);
    }

    private void addLine(List<LatLng> points, int color) {
        // A line of zero or one point is not drawn, but its points still count toward the camera
        // span.
        if (points.size() > 1) {
            aMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(18f));
        }
        allPoints.addAll(points);
    }

    public void zoomToSpan() {
        BusPathUtils.zoomTo(aMap, allPoints);
    }
}
