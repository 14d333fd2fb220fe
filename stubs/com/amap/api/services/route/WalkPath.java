// Stand-in for the AMap search SDK (Gaode's server): a walk made of steps.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalkPath implements Serializable {
    float distance;
    long duration;
    List<WalkStep> steps = new ArrayList<>();

    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
    public List<WalkStep> getSteps() { return steps; }
}
