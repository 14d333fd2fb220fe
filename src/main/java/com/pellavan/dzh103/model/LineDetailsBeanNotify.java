package com.pellavan.dzh103.model;

/**
 * Posted when a place was added to the favourites from the details screen.
 */
public class LineDetailsBeanNotify {
}
