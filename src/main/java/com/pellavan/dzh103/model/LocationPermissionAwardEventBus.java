package com.pellavan.dzh103.model;

/**
 * Posted when the location permission was granted.
 */
public class LocationPermissionAwardEventBus {
}
