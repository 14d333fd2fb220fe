// Stand-in for the AMap search SDK (Gaode's server): result codes and the checked error of its entry points.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final int CODE_AMAP_ROUTE_FAIL = 3003;

    public AMapException(String message) {
        super(message);
    }
}
