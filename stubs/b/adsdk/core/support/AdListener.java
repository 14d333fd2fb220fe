// Stand-in for the ad SDK's ad listener (b.adsdk.core.support.AdListener).
package b.adsdk.core.support;

/** Told what happens to an ad. */
public interface AdListener {
    void onAdClicked();

    void onAdExposure();

    void onAdTick(long millisUntilFinished);

    void onAdClosed();

    void onAdFailed(String error);
}
