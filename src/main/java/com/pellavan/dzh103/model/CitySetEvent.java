package com.pellavan.dzh103.model;

/**
 * Posted with the city name of the latest location fix.
 */
public class CitySetEvent {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
