// Stand-in for the AMap maps SDK (renderer): keeps the state the app sets and reads.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final float minZoom = 3f, maxZoom = 20f;
    // Default camera: Tiananmen, Beijing, at city level.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, indoorShown, myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener locationListener = this::onMyLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition c = update.op.apply(camera, this);
        float zoom = Math.max(minZoom, Math.min(maxZoom, c.zoom));
        float tilt = Math.max(0f, Math.min(60f, c.tilt));
        float bearing = ((c.bearing % 360f) + 360f) % 360f;
        camera = new CameraPosition(c.target == null ? camera.target : c.target, zoom, tilt, bearing);
    }

    /** No frames to draw here, so an animation ends at once where it would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * This only stores the flag; unlike the SDK, nothing here reads it or draws an indoor map.
     */
    public void showIndoorMap(boolean show) {
        indoorShown = show;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * This value is stored but never read. In this stub, centring in onMyLocation follows the
     * style's type instead, whereas in the SDK this call sets how the location layer behaves.
     */
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Turning the layer on asks the location source for fixes (activate), off releases it (deactivate). */
    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled && !was) locationSource.activate(locationListener);
        else if (!enabled && was) locationSource.deactivate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private void onMyLocation(Location location) {
        myLocation = location;
        int t = myLocationStyle.getMyLocationType();
        // Types 1..4 keep the camera on the dot; the NO_CENTER types leave it.
        if (location != null && t >= MyLocationStyle.LOCATION_TYPE_LOCATE && t <= MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options, markers);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options, polylines);
        polylines.add(p);
        return p;
    }

    /**
     * Returns every added marker, whether or not it is on screen, whereas the AMap SDK lists only
     * the markers within the visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and line; the my-location layer stays. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    // Lifecycle hooks from MapView.
    void resumed() {
        if (myLocationEnabled && locationSource != null) locationSource.activate(locationListener);
    }

    void destroyed() {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }
}
