// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent): keeps what it is handed.
package com.umeng.analytics;

/** Remembers how pages are collected. */
public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

}
