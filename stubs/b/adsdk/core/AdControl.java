// Stand-in for the ad SDK's per-screen ad control (b.adsdk.core.AdControl): ads are off, so no ad shows.
package b.adsdk.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import b.adsdk.core.config.AppChannel;
import b.adsdk.core.support.AdListener;

/** Shows a screen's banner and the splash ad; with ads off the containers stay empty and hidden. */
public class AdControl {
    /** Fills container with a banner; with ads off it is emptied and hidden. */
    public void showBanner(ViewGroup container, Activity activity) {
        if (container != null && !AppChannel.isAdEnabled()) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /** Shows the splash ad in container; with no ad to show, the listener hears it closed at once. */
    public void showSplash(Activity activity, ViewGroup container, Object extra, AdListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
