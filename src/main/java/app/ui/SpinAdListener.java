/*
 * Reloads SpinActivity's interstitial after a load failure or a display failure. Unlike the Silver
 * listener, hiding an ad does not request a new one here. Loaded, displayed, clicked and hidden
 * events do nothing.
 */
package app.ui;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cyveza.maxxgo.SpinActivity;

public final class SpinAdListener implements MaxAdListener
{
    public final SpinActivity activity;

    public SpinAdListener(SpinActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdClicked(MaxAd ad) {}
    @Override public void onAdHidden(MaxAd ad) {}
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) { activity.interstitialAd.loadAd(); }
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { activity.interstitialAd.loadAd(); }
}
