package com.pellavan.dzh103.model;

/**
 * Posted with the city name of the latest location fix.
 */
public class CitySetEvent {
    private String str;

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
