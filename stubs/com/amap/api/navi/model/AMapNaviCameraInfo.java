// Stand-in for the AMap navi SDK: a callback parameter type; the stand-in never reports one.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
