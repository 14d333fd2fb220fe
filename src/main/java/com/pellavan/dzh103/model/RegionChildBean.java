package com.pellavan.dzh103.model;

/**
 * A city of a province in region.json.
 */
public class RegionChildBean {
    private String name;

    public RegionChildBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
