package com.pellavan.dzh103.model;

/**
 * Summary texts of a bus plan: stations ridden, total distance, duration and walking distance.
 */
public class BusStepModel {
    private String stationNum;
    private String distance;
    private String time;
    private String walkDis;

    public BusStepModel(String stationNum, String distance, String time, String walkDis) {
        this.stationNum = stationNum;
        this.distance = distance;
        this.time = time;
        this.walkDis = walkDis;
    }

    public String getStationNum() {
        return stationNum;
    }

    public String getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public String getWalkDis() {
        return walkDis;
    }
}
