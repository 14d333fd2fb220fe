// Stand-in for the AMap navi SDK: a calculated route (points, length, time, instructions).
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coordList;
    private final int allLength, allTime;
    private final List<AMapNaviRouteGuideGroup> guideList;

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime, List<AMapNaviRouteGuideGroup> guideList) {
        this.coordList = coordList;
        this.allLength = allLength;
        this.allTime = allTime;
        this.guideList = guideList;
    }

    public List<NaviLatLng> getCoordList() { return coordList; }
    /** Metres. */
    public int getAllLength() { return allLength; }
    /** Seconds. */
    public int getAllTime() { return allTime; }
    public List<AMapNaviRouteGuideGroup> getNaviGuideList() { return guideList; }
}
