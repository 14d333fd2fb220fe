package com.pellavan.dzh103.net.common.vo;

import java.io.Serializable;

/**
 * A scenic spot (street view or panorama page) from the server. vip spots need a VIP user when
 * the remote config says pay is needed.
 */
public class ScenicSpotVO implements Serializable {
    private long id;
    private String name;
    private String address;
    private String imgUrl;
    private String url;
    private String tag;
    private long countryId;
    private boolean vip;

    public long getId() { return id; }

    public String getName() { return name; }

    public String getAddress() { return address; }

    /** The cover picture. */
    public String getImgUrl() { return imgUrl; }

    /** The page that shows the spot. */
    public String getUrl() { return url; }

    public String getTag() { return tag; }

    public boolean isVip() { return vip; }
}
