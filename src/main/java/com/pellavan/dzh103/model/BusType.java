package com.pellavan.dzh103.model;

/**
 * Kind of vehicle of one leg of a bus plan.
 */
public enum BusType {
    bus, subway
}
