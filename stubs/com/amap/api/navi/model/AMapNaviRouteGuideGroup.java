// Stand-in for the AMap navi SDK: a stretch of a route with its instructions.
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviRouteGuideGroup {
    private final String groupName;
    private final List<AMapNaviRouteGuideSegment> segments;

    public AMapNaviRouteGuideGroup(String groupName, List<AMapNaviRouteGuideSegment> segments) {
        this.groupName = groupName;
        this.segments = segments;
    }

    public List<AMapNaviRouteGuideSegment> getSegments() { return segments; }
}
