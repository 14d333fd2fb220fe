package com.pellavan.dzh103.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of region.json: {"name": "广东", "cities": ["广州", "深圳"]}.
 */
public class RegionBean {
    private String name;
    private List<RegionChildBean> childBeans = new ArrayList<>();

    /**
     * Reads name and cities from one entry; a missing city list leaves no children.
     */
    public void fromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        name = json.optString("name");
        childBeans = new ArrayList<>();
        JSONArray cities = json.optJSONArray("cities");
        for (int i = 0; cities != null && i < cities.length(); i++) {
            childBeans.add(new RegionChildBean(cities.optString(i)));
        }
    }

    public String getName() {
        return name;
    }

    public List<RegionChildBean> getChildBeans() {
        return childBeans;
    }
}
