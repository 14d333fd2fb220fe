package lib.common.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pellavan.dzh103.net.CacheUtils;
import com.pellavan.dzh103.net.util.PublicUtil;

/**
 * App switches: the channel and version from the manifest, the rest from the cached remote
 * config (keys in brackets), VIP from the server's account data.
 */
public class AppUtils {

    private static boolean config(String key, boolean def) {
        return Boolean.parseBoolean(CacheUtils.getLoginData().getConfig(key, String.valueOf(def)));
    }

    /** Manifest meta-data UMENG_CHANNEL. */
    public static String getChannelName(Context context) {
        String channel = PublicUtil.metadata(context, "UMENG_CHANNEL");
        return channel == null ? "" : channel;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Store review build (review_mode). */
    public static boolean isReviewMode() {
        return config("review_mode", false);
    }

    /** Each tool's first use is free (first_free). */
    public static boolean isFirstLaunch() {
        return config("first_free", false);
    }

    /** The logged-in user is VIP by the server's account data. */
    public static boolean isVip() {
        return CacheUtils.getLoginData().isVip();
    }

    /** The first navigation is a free trial (free_trial). */
    public static boolean isFreeTrial() {
        return config("free_trial", false);
    }

    /** Ads shown (ad_enabled). */
    public static boolean isAdEnabled() {
        return config("ad_enabled", false);
    }

    /** The bottom view of the place details shown (bottom_view). */
    public static boolean isBottomViewEnabled() {
        return config("bottom_view", true);
    }

    /** The app name over the street view shown (show_app_name). */
    public static boolean isShowAppName() {
        return config("show_app_name", true);
    }
}
