package com.pellavan.dzh103.model;

/**
 * One ridden leg of a bus plan as shown in a chip: the line name and whether it is a subway.
 */
public class BusRouteModel {
    private String routeName;
    private BusType busType;

    public BusRouteModel(String routeName, BusType busType) {
        this.routeName = routeName;
        this.busType = busType;
    }

    public String getRouteName() {
        return routeName;
    }

    public BusType getBusType() {
        return busType;
    }
}
