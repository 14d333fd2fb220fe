/*
 * Reads and writes map settings in one private SharedPreferences file. Each setter writes a single
 * key through put, and each getter supplies its own default: traffic off, the three gestures on,
 * and both tags 0. Every key keeps one type, because getInt on a key stored by putBoolean throws
 * ClassCastException.
 */
package com.pellavan.dzh103.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellavan.dzh103.MyApplication;

/**
 * Map settings kept in SharedPreferences: traffic layer, zoom/rotate/overlook gestures, the map
 * type tag (0 normal, 2 satellite) and the overlook tag (1 tilted, 0 flat).
 */
public class SettingConfig {
    private static final String PREFS = "setting_config";

    /**
     * Needs MyApplication.getInstance() to return the application before any setting is read or
     * written.
     */
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk later, so a getter called
        // right after the setter already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean isTrafficEnable() {
        // Off until the user turns the traffic layer on.
        return prefs().getBoolean("traffic", false);
    }

    public static void setTrafficEnable(boolean enable) {
        put("traffic", enable);
    }

    public static boolean isZoomGesturesEnabled() {
        // Gestures default to true, so they stay enabled unless they are switched off.
        return prefs().getBoolean("zoom", true);
    }

    public static void setZoomGesturesEnabled(boolean enable) {
        put("zoom", enable);
    }

    public static boolean isRotateEnable() {
        return prefs().getBoolean("rotate", true);
    }

    public static void setRotateEnable(boolean enable) {
        put("rotate", enable);
    }

    public static boolean isOverlookEnable() {
        return prefs().getBoolean("overlook", true);
    }

    public static void setOverlookEnable(boolean enable) {
        put("overlook", enable);
    }

    public static int getMapTag() {
        // 0, the normal map, when no tag has been saved.
        return prefs().getInt("map_tag", 0);
    }

    public static void setMapTag(int tag) {
        put("map_tag", tag);
    }

    public static int getMapTagOverLook() {
        // 0, the flat view, when no overlook tag has been saved.
        return prefs().getInt("map_tag_overlook", 0);
    }

    public static void setMapTagOverLook(int tag) {
        put("map_tag_overlook", tag);
    }
}
