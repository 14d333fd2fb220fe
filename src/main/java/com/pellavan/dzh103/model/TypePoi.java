package com.pellavan.dzh103.model;

/**
 * Kind of a place: a plain point, a bus or subway stop, or a bus or subway line.
 */
public enum TypePoi {
    POINT, BUS_STATION, SUBWAY_STATION, BUS_LINE, SUBWAY_LINE
}
