/*
 * Handles interstitial ad events for Bakwass_Activity. Every hide, load failure and display
 * failure requests a new ad. A hide also adds one gold and saves it. When rewardState is 77, a
 * hide further adds five points, refreshes the display, sets the state to 100, starts a new
 * Bakwass_Activity and finishes this one.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.rewards.CoinPrefs;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cyveza.maxxgo.Bakwass_Activity;
import com.safedk.android.utils.Logger;

public final class BakwassAdListener implements MaxAdListener
{
    public final Bakwass_Activity activity;

    public BakwassAdListener(Bakwass_Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Logs the call, then starts the intent unless it is null.
     */
    public static void safeStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }

    @Override public void onAdLoaded(MaxAd ad)
    {

    }

    @Override public void onAdDisplayed(MaxAd ad)
    {

    }

    @Override public void onAdClicked(MaxAd ad)
    {

    }

    @Override public void onAdHidden(MaxAd ad)
    {
        // Gold is added and saved on every hide, whatever rewardState holds.
        activity.savedGold++;
        CoinPrefs.saveGold(activity.getApplicationContext(), activity.savedGold);
        activity.interstitialAd.loadAd();
        if (activity.rewardState != 77) return;
        // Math.random() is in [0, 1), so the sum lies in [5, 6) and the cast always gives 5,
        // matching the toast.
        int reward = (int) (Math.random() * 1 + 5);
        Toast.makeText(activity.getApplicationContext(), "5 Points Added Successful", Toast.LENGTH_SHORT).show();
        activity.points += reward;
        activity.refreshPoints();
        // With rewardState moved off 77, a later hide on this instance adds only gold.
        activity.rewardState = 100;
        Intent intent = new Intent(activity, Bakwass_Activity.class);
        safeStartActivity(activity, intent);
        activity.finish();
    }

    @Override public void onAdLoadFailed(String adUnitId, MaxError error)
    {
        activity.interstitialAd.loadAd();
    }

    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        activity.interstitialAd.loadAd();
    }
}
