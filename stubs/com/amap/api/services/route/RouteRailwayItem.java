// Stand-in for the AMap search SDK (Gaode's server): a train ride; the stand-in's plans have none.
package com.amap.api.services.route;

import java.io.Serializable;

public class RouteRailwayItem implements Serializable {
    private String name = "";

    public String getName() {
        return name;
    }
}
