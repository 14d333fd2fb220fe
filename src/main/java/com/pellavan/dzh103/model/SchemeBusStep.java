package com.pellavan.dzh103.model;

import com.amap.api.services.route.BusStep;

/**
 * One row of a bus plan's step list: a walk, bus, railway or taxi part of a BusStep, or the
 * start or end row (no step).
 */
public class SchemeBusStep {
    private final BusStep busStep;
    private boolean isWalk;
    private boolean isBus;
    private boolean isRailway;
    private boolean isTaxi;
    private boolean isStart;
    private boolean isEnd;

    public SchemeBusStep(BusStep busStep) {
        this.busStep = busStep;
    }

    public BusStep getBusStep() {
        return busStep;
    }

    public boolean isWalk() {
        return isWalk;
    }

    public void setWalk(boolean walk) {
        isWalk = walk;
    }

    public boolean isBus() {
        return isBus;
    }

    public void setBus(boolean bus) {
        isBus = bus;
    }

    public boolean isRailway() {
        return isRailway;
    }

    public void setRailway(boolean railway) {
        isRailway = railway;
    }

    public boolean isTaxi() {
        return isTaxi;
    }

    public void setTaxi(boolean taxi) {
        isTaxi = taxi;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
