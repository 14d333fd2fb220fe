// Stand-in for Umeng's SDK setup (com.umeng.commonsdk.UMConfigure): keeps what it is handed.
package com.umeng.commonsdk;

import android.content.Context;

/** Remembers the app key, channel and device type the app starts analytics with. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;
    private static String channel;
    private static int deviceType;
    private static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        initialized = true;
    }

    public static String getChannel() {
        return channel;
    }
}
