// Stand-in for the AMap search SDK (Gaode's server): a walk followed by an optional ride.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusStep implements Serializable {
    RouteBusWalkItem walk;
    List<RouteBusLineItem> busLines = new ArrayList<>();

    public RouteBusWalkItem getWalk() { return walk; }
    /** The first ride of the step, or null for a walk-only step. */
    public RouteBusLineItem getBusLine() { return busLines.isEmpty() ? null : busLines.get(0); }
    public RouteRailwayItem getRailway() { return null; }
    public TaxiItem getTaxi() { return null; }
}
