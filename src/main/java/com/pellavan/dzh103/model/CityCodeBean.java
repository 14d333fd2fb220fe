/*
 * Mirrors the subway city list for Gson: a citylist of entries, each with a name and an adcode; a
 * missing key leaves its field null.
 */
package com.pellavan.dzh103.model;

import java.util.List;

/**
 * Cities with a subway map (server list, parsed with Gson).
 */
public class CityCodeBean {
    private List<CitylistBean> citylist;

    public List<CitylistBean> getCitylist() {
        return citylist;
    }

    public static class CitylistBean {
        /**
         * The field names must match the JSON keys exactly, lower case included.
         */
        private String cityname;
        private String adcode;

        public String getCityname() {
            return cityname;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }
    }
}
