/*
 * Mirrors the JSON of the real-time bus city list for Gson: a data object holding allRealtimeCity,
 * whose entries each have a city name, an id and a version. Gson fills the private fields by name,
 * so renaming a field stops that key from being read. The entry setters return the entry so calls
 * can be chained.
 */
package com.pellavan.dzh103.model;

import java.util.List;

/**
 * Cities with a real-time bus page (server list, parsed with Gson).
 */
public class CityBean {
    /**
     * Null when the answer has no "data" key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null, not an empty list, when the key is missing.
         */
        private List<AllRealtimeCityBean> allRealtimeCity;

        public List<AllRealtimeCityBean> getAllRealtimeCity() {
            return allRealtimeCity;
        }

        public static class AllRealtimeCityBean {
            private String cityName;
            private String cityId;
            /**
             * Reads as 0 when the key is absent, because that is the int default.
             */
            private int cityVersion;

            public String getCityName() {
                return cityName;
            }

            /**
             * Returns this so the city name, id and version can be set in one chain.
             */
            public AllRealtimeCityBean setCityName(String cityName) {
                this.cityName = cityName;
                return this;
            }

            public String getCityId() {
                return cityId;
            }

            public AllRealtimeCityBean setCityId(String cityId) {
                this.cityId = cityId;
                return this;
            }

            public int getCityVersion() {
                return cityVersion;
            }

            public AllRealtimeCityBean setCityVersion(int cityVersion) {
                this.cityVersion = cityVersion;
                return this;
            }
        }
    }
}
