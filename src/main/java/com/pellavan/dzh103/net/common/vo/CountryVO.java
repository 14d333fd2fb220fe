package com.pellavan.dzh103.net.common.vo;

/**
 * A country tab of the scenic spot lists.
 */
public class CountryVO {
    private long id;
    private String name;

    public long getId() { return id; }

    public String getName() { return name; }
}
