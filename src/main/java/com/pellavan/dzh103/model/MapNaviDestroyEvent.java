package com.pellavan.dzh103.model;

/**
 * Posted when a navigation screen closes.
 */
public class MapNaviDestroyEvent {
}
