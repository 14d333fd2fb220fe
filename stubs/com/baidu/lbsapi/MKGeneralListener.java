// Stand-in for the Baidu panorama SDK's init listener (com.baidu.lbsapi.MKGeneralListener).
package com.baidu.lbsapi;

/** Told the key check's state after BMapManager.init. */
public interface MKGeneralListener {
    void onGetPermissionState(int state);
}
