// Stand-in for the ad SDK's native ad loader: no network, a load always succeeds.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context)
    {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener)
    {
        this.listener = listener;
    }

    /** Reports a new ad view on the main looper. */
    public void loadAd()
    {
        handler.post(() -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd()));
    }

    /** Drops a load that has not been reported yet. */
    public void destroy()
    {
        handler.removeCallbacksAndMessages(null);
    }

    /** The stand-in's ads hold nothing to free. */
    public void destroy(MaxAd ad)
    {
    }
}
