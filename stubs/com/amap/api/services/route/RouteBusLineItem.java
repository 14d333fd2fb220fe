// Stand-in for the AMap search SDK (Gaode's server): the ride on one line between two of its stops.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem implements Serializable {
    String busLineName = "", busLineType = "";
    BusStationItem departureBusStation, arrivalBusStation;
    List<BusStationItem> passStations = new ArrayList<>();
    List<LatLonPoint> polyline = new ArrayList<>();
    float distance, duration;

    /** e.g. "1路(公主坟--四惠枢纽站)", terminals in the direction of travel. */
    public String getBusLineName() { return busLineName; }
    /** "普通公交线路" or "地铁线路". */
    public String getBusLineType() { return busLineType; }
    public BusStationItem getDepartureBusStation() { return departureBusStation; }
    public BusStationItem getArrivalBusStation() { return arrivalBusStation; }
    public int getPassStationNum() { return passStations.size(); }
    public List<LatLonPoint> getPolyline() { return polyline; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public float getDuration() { return duration; }
}
