package com.pellavan.dzh103.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellavan.dzh103.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored place lists (JSON in SharedPreferences): type 0 favourites, 1 places once set as home,
 * 2 places once set as company; and the current home and company places.
 */
public class HistoryConfig {
    private static final String PREFS = "history_config";
    private static final String KEY_LIST = "favorite_";
    private static final String KEY_HOME = "home_poi";
    private static final String KEY_COMPANY = "company_poi";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The stored list of that type, newest first; empty when none.
     */
    public static List<PoiBean> getFavoriteList(int type) {
        String json = prefs().getString(KEY_LIST + type, null);
        List<PoiBean> list = json == null ? null : GSON.fromJson(json, new TypeToken<List<PoiBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private static void saveList(List<PoiBean> list, int type) {
        prefs().edit().putString(KEY_LIST + type, GSON.toJson(list)).apply();
    }

    private static boolean same(PoiBean a, PoiBean b) {
        return a.getName() != null && a.getName().equals(b.getName())
                && a.getLatitude() == b.getLatitude() && a.getLongitude() == b.getLongitude();
    }

    /**
     * Adds poi in front. Returns the new size, or 0 when poi is null or an entry of that name is
     * already stored.
     */
    public static int addFavorite(PoiBean poi, int type) {
        if (poi == null) {
            return 0;
        }
        List<PoiBean> list = getFavoriteList(type);
        for (PoiBean p : list) {
            if (p.getName() != null && p.getName().equals(poi.getName())) {
                return 0;
            }
        }
        list.add(0, poi);
        saveList(list, type);
        return list.size();
    }

    /**
     * True when an entry with poi's name and position is stored.
     */
    public static boolean isContainerFavorite(PoiBean poi, int type) {
        if (poi == null) {
            return false;
        }
        for (PoiBean p : getFavoriteList(type)) {
            if (same(p, poi)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every entry with poi's name and position.
     */
    public static void deleteFavorite(PoiBean poi, int type) {
        if (poi == null) {
            return;
        }
        List<PoiBean> list = getFavoriteList(type);
        List<PoiBean> kept = new ArrayList<>();
        for (PoiBean p : list) {
            if (!same(p, poi)) {
                kept.add(p);
            }
        }
        saveList(kept, type);
    }

    public static void clearFavorite(int type) {
        prefs().edit().remove(KEY_LIST + type).apply();
    }

    private static PoiBean getPoi(String key) {
        String json = prefs().getString(key, null);
        return json == null ? null : GSON.fromJson(json, PoiBean.class);
    }

    /**
     * Stores poi (null removes it); a place is also put in front of its history list (type).
     */
    private static void setPoi(String key, PoiBean poi, int type) {
        if (poi == null) {
            prefs().edit().remove(key).apply();
            return;
        }
        prefs().edit().putString(key, GSON.toJson(poi)).apply();
        deleteFavorite(poi, type);
        addFavorite(poi, type);
    }

    public static PoiBean getHomePoi() {
        return getPoi(KEY_HOME);
    }

    public static void setHomePoi(PoiBean poi) {
        setPoi(KEY_HOME, poi, 1);
    }

    public static PoiBean getCompanyPoi() {
        return getPoi(KEY_COMPANY);
    }

    public static void setCompanyPoi(PoiBean poi) {
        setPoi(KEY_COMPANY, poi, 2);
    }
}
