// Stand-in for the AMap navi SDK (renderer): the route overlay the app creates per calculated route.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay extends BaseRouteOverLay {
    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        super(aMap, path, context);
    }
}
