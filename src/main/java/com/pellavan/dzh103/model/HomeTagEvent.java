package com.pellavan.dzh103.model;

/**
 * Posted when the home or company place was set; screens showing them refresh.
 */
public class HomeTagEvent {
}
