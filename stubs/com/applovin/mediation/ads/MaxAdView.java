// Stand-in for the ad SDK's banner view: no network, a load always succeeds.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout
{
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxAdViewAdListener listener;

    public MaxAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener)
    {
        this.listener = listener;
    }

    /** Reports the load on the main looper, as a real load would later. */
    public void loadAd()
    {
        handler.post(() -> listener.onAdLoaded(new MaxAd()));
    }

    /** Drops a load that has not been reported yet. */
    public void destroy()
    {
        handler.removeCallbacksAndMessages(null);
    }
}
