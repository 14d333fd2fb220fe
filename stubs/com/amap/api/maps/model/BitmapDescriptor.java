// Stand-in for the AMap maps SDK (renderer): an icon, kept as the resource id it came from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

}
