// Stand-in for the ad SDK's channel setup (b.adsdk.core.config.AppChannel): ads are off here.
package b.adsdk.core.config;

import android.content.Context;

/** Keeps the app's ad channel and product; no ads are served, so isAdEnabled() is false. */
public class AppChannel {
    private static String channel;
    private static String product;

    public static void init(Context context, String channel, String product) {
        AppChannel.channel = channel;
        AppChannel.product = product;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isAdEnabled() {
        return false;
    }
}
