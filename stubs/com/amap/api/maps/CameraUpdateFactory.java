// Stand-in for the AMap maps SDK (renderer): builds camera changes; AMap clamps zoom and tilt when applying.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, m) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, m) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    /** Centres the bounds and picks the largest zoom at which they fit the map view less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, m) -> {
            LatLng sw = bounds.southwest, ne = bounds.northeast;
            LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            float h = AMapUtils.calculateLineDistance(sw, new LatLng(ne.latitude, sw.longitude));
            float w = AMapUtils.calculateLineDistance(new LatLng(centre.latitude, sw.longitude), new LatLng(centre.latitude, ne.longitude));
            int px = Math.max(100, Math.min(m.viewWidth(), m.viewHeight()) - 2 * padding);
            double span = Math.max(Math.max(w, h), 1);
            // Metres per pixel at zoom z: 156543.03 * cos(lat) / 2^z.
            double zoom = Math.log(156543.03 * Math.cos(Math.toRadians(centre.latitude)) * px / span) / Math.log(2);
            return new CameraPosition(centre, (float) Math.floor(zoom), c.tilt, c.bearing);
        });
    }
}
