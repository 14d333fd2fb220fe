// Stand-in for the AMap maps SDK: the checked error some SDK entry points declare.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
