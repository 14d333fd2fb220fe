// Stand-in for the AMap navi SDK (renderer): draws a calculated route on a map as a line.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class BaseRouteOverLay {
    protected final AMap aMap;
    protected final AMapNaviPath path;
    private boolean trafficLine = true;
    private Polyline line;

    public BaseRouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    /**
     * The flag is stored but never read in this stub, so the line keeps one colour; the SDK's
     * overlay can colour the route by traffic.
     */
    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void addToMap() {
        removeFromMap();
        if (aMap != null && path != null) line = aMap.addPolyline(new PolylineOptions().addAll(points()).color(0xFF1E88E5).width(18f));
    }

    public void removeFromMap() {
        if (line != null) line.remove();
        line = null;
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        if (aMap == null || path == null) return;
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points()) b.include(p);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
    }

    private List<LatLng> points() {
        List<LatLng> out = new ArrayList<>();
        for (NaviLatLng p : path.getCoordList()) out.add(new LatLng(p.getLatitude(), p.getLongitude()));
        return out;
    }
}
