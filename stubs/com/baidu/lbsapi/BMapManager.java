// Stand-in for the Baidu panorama SDK's engine manager (com.baidu.lbsapi.BMapManager): no engine to start, init always succeeds.
package com.baidu.lbsapi;

import android.content.Context;

/** Holds the context; init reports success to its listener at once. */
public class BMapManager {
    /** Permission state handed to the listener when the key check passed. */
    public static final int PERMISSION_OK = 0;
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(MKGeneralListener listener) {
        if (listener != null) {
            listener.onGetPermissionState(PERMISSION_OK);
        }
        return context != null;
    }
}
