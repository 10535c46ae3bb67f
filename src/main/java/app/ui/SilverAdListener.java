/*
 * Keeps Silver_Activity's interstitial loading. After an ad is hidden, fails to load or fails to
 * display, the listener requests the next one, so a later isReady check can find an ad. Loaded,
 * displayed and clicked events are ignored.
 */
package app.ui;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cyveza.maxxgo.Silver_Activity;

public final class SilverAdListener implements MaxAdListener
{
    public final Silver_Activity activity;

    public SilverAdListener(Silver_Activity activity)
    {
        this.activity = activity;
    }

    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdClicked(MaxAd ad) {}
    @Override public void onAdHidden(MaxAd ad) { activity.interstitialAd.loadAd(); }
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) { activity.interstitialAd.loadAd(); }
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { activity.interstitialAd.loadAd(); }
}
