package com.pellavan.dzh103.model;

/**
 * Asks the map to show the current position again.
 */
public class RefreshPositionEvent {
}
