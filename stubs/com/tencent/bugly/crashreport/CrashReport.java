// Stand-in for Bugly's crash reporting (com.tencent.bugly.crashreport.CrashReport): keeps what it is handed.
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Remembers the app id crash reports would be sent under. */
public class CrashReport {
    private static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }

}
