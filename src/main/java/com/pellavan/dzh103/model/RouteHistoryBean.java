/*
 * Holds one planned route: the start and end names and coordinates, plus the time it was planned,
 * all read and written through plain getters and setters.
 */
package com.pellavan.dzh103.model;

/**
 * One planned route of the history: start and end names and positions, and when it was planned.
 */
public class RouteHistoryBean {
    /**
     * Names stay null until set; nothing here checks them.
     */
    private String nameStart;
    /**
     * Coordinates default to 0.0, so a start that was never set reads as position 0,0.
     */
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    /**
     * Stays 0 until setTime is called; the unit is whatever the caller passes.
     */
    private long time;

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
