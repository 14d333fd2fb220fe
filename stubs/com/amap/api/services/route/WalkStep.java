// Stand-in for the AMap search SDK (Gaode's server): one instruction of a walk.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalkStep implements Serializable {
    String instruction = "";
    float distance, duration;
    List<LatLonPoint> polyline = new ArrayList<>();

    public WalkStep() {
    }

    public String getInstruction() { return instruction; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public float getDuration() { return duration; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
