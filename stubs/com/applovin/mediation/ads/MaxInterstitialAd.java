// Stand-in for the ad SDK's interstitial: no network, a load always succeeds and a shown ad is closed at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity)
    {
    }

    public void setListener(MaxAdListener listener)
    {
        this.listener = listener;
    }

    /** Ready only once the posted load has run. */
    public void loadAd()
    {
        handler.post(() -> {
            ad = new MaxAd();
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady()
    {
        return ad != null;
    }

    /** Displays the ready ad; its hiding is posted, as when the viewer closes it. */
    public void showAd()
    {
        MaxAd shown = ad;
        ad = null;
        listener.onAdDisplayed(shown);
        handler.post(() -> listener.onAdHidden(shown));
    }

    /** Drops the ready ad and any load or hiding not reported yet. */
    public void destroy()
    {
        handler.removeCallbacksAndMessages(null);
        ad = null;
    }
}
