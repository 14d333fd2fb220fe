// Stand-in for the AMap maps SDK (renderer): a change of camera that AMap applies to its current one.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Op {
        CameraPosition apply(CameraPosition current, AMap map);
    }

    final Op op;

    CameraUpdate(Op op) {
        this.op = op;
    }
}
