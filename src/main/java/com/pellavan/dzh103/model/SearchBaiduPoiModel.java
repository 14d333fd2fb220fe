/*
 * Mirrors Baidu's place suggestion answer for Gson: a status, a message and a list of results.
 * Each result has a name, an address, a city, a district, a uid and an optional location. Check
 * the status before reading the result list.
 */
package com.pellavan.dzh103.model;

import java.util.List;

/**
 * Answer of Baidu's place suggestion lookup (parsed with Gson): status 0 means success.
 */
public class SearchBaiduPoiModel {
    /**
     * A missing status key also reads as 0, which is the success value.
     */
    private int status;
    private String message;
    /**
     * Null when the answer has no result key.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One suggested place; location is in Baidu coordinates and may be missing.
     */
    public static class ResultBean {
        private String name;
        private String address;
        private String city;
        private String district;
        private String uid;
        /**
         * Null when the suggestion has no coordinates, so check it before calling getLat or
         * getLng.
         */
        private LocationBean location;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getUid() {
            return uid;
        }

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {
        /**
         * Each coordinate defaults to 0.0 when its key is missing.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
