/*
 * Shows each loaded native ad for SpinActivity inside the given FrameLayout. Before it stores the
 * new ad in activity.lastAd, it destroys the previously stored ad through the activity's loader,
 * so only the latest ad is held. The layout is made visible and emptied before the new view is
 * added. Load failures and clicks are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.cyveza.maxxgo.SpinActivity;

public final class SpinNativeAdListener extends MaxNativeAdListener
{
    public final SpinActivity activity;
    public final FrameLayout layout;

    public SpinNativeAdListener(SpinActivity activity, FrameLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    @Override public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, MaxAd ad)
    {
        // Destroy any previously loaded native ad.
        if (activity.lastAd != null)
        {
            activity.nativeAdLoader.destroy(activity.lastAd);
        }

        // Save ad for cleanup.
        activity.lastAd = ad;

        // Add ad view to view.
        layout.setVisibility(View.VISIBLE);
        // Removing the old children first leaves only the newest ad view in the layout.
        layout.removeAllViews();
        layout.addView(nativeAdView);
    }

    @Override public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {}
    @Override public void onNativeAdClicked(final MaxAd ad) {}
}
