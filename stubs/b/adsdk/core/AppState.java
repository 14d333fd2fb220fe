// Stand-in for the ad SDK's shared state (b.adsdk.core.AppState).
package b.adsdk.core;

/** State the ad SDK reads: whether the user already rated the app. */
public class AppState {
    public static boolean isGiveHaoping;
}
