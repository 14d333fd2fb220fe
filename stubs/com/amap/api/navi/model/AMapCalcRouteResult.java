// Stand-in for the AMap navi SDK: the outcome of a route calculation.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeid;
    /**
     * Kept but with no getter in this stub, unlike the SDK's result, which offers
     * getCalcRouteType.
     */
    private final int calcRouteType;
    private final String errorDescription, errorDetail;

    public AMapCalcRouteResult(int errorCode, int[] routeid, int calcRouteType, String errorDescription, String errorDetail) {
        this.errorCode = errorCode;
        this.routeid = routeid;
        this.calcRouteType = calcRouteType;
        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
    }

    /** 1 on success. */
    public int getErrorCode() { return errorCode; }
    public int[] getRouteid() { return routeid; }
    public String getErrorDescription() { return errorDescription; }
    public String getErrorDetail() { return errorDetail; }
}
