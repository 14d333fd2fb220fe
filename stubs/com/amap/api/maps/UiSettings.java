// Stand-in for the AMap maps SDK (renderer): the map's control and gesture switches, kept as set.
package com.amap.api.maps;

/**
 * Each setter only stores its flag, unlike AMap, where these switches show controls and enable
 * gestures.
 */
public final class UiSettings {
    private boolean myLocationButtonEnabled, zoomControlsEnabled = true, compassEnabled, indoorSwitchEnabled = true;
    private boolean zoomGesturesEnabled = true, tiltGesturesEnabled = true, rotateGesturesEnabled = true;
    private int logoLeftMargin, logoBottomMargin;

    public void setMyLocationButtonEnabled(boolean b) { myLocationButtonEnabled = b; }
    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
    public void setCompassEnabled(boolean b) { compassEnabled = b; }
    public void setIndoorSwitchEnabled(boolean b) { indoorSwitchEnabled = b; }
    public void setZoomGesturesEnabled(boolean b) { zoomGesturesEnabled = b; }
    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean b) { tiltGesturesEnabled = b; }
    public void setRotateGesturesEnabled(boolean b) { rotateGesturesEnabled = b; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setLogoLeftMargin(int px) { logoLeftMargin = px; }
    public void setLogoBottomMargin(int px) { logoBottomMargin = px; }
}
