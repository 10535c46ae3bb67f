/*
 * Runs a scratch-card screen that shows the coin balance and the number of scratches left, draws a
 * prize when it opens, and pays that prize once the card is half scratched. Scratches left is the
 * limit ("silver1", default 10) minus the stored "silver" count (default "26"), never below 0. A
 * payout saves the new balance and the count plus one through CoinPrefs. Interstitial, native and
 * banner ads are loaded in onCreate and released in onDestroy.
 */
package com.cyveza.maxxgo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

import app.rewards.CoinPrefs;
import app.ui.ScratchDialogClickListener;
import app.ui.SilverAdListener;
import app.ui.SilverNativeAdListener;

public class Silver_Activity extends AppCompatActivity {
    public TextView scratchText;
    public ScratchCard scratchCard;

    public MaxInterstitialAd interstitialAd;
    public MaxAdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * When this is non-null, onDestroy releases it before the loader itself.
     */
    public MaxAd lastAd;
    /**
     * silverCount is the stored scratch count. remaining is computed once in onCreate, and
     * ScratchOwner reads it when a payout happens.
     */
    public int silverCount,remaining;
    /**
     * threshold keeps 10 unless "silver1" holds a number.
     */
    public int  threshold=10,points;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silver);


        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitalAds), this);
        interstitialAd.setListener(new SilverAdListener(this));
        interstitialAd.loadAd();
        // showAd runs only if the ad already reports ready at this point; nothing else in this
        // method shows it later.
        if(interstitialAd.isReady()){
            interstitialAd.showAd();
        }

        // Initialize native ad loader
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.native_ad), this);
        nativeAdLoader.setNativeAdListener(new SilverNativeAdListener(this, nativeAdLayout));
        nativeAdLoader.loadAd();

        adView = findViewById(R.id.adview);
        // The banner becomes visible only once an ad has loaded. Every other callback is left
        // empty, so a failed load leaves it in its layout state.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) { }

            @Override
            public void onAdClicked(final MaxAd ad) { }

            @Override
            public void onAdExpanded(final MaxAd ad) { }

            @Override
            public void onAdCollapsed(final MaxAd ad) { }

            @Override
            public void onAdDisplayed(final MaxAd ad) { }

            @Override
            public void onAdHidden(final MaxAd ad) { }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        adView.loadAd();


        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Silver_Activity.this, MainActivity.class);
                Silver_Activity.this.startActivity(intent);
                finish();
            }
        });

        if(!CoinPrefs.isNetworkAvailable(getApplicationContext()))
        {
            // The dialog cannot be dismissed by tapping outside it. OK opens MainActivity but does
            // not finish this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(Silver_Activity.this);
            builder.setTitle("No Connection");
            builder.setMessage(getResources().getString(R.string.internet_connection));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(Silver_Activity.this, MainActivity.class);
                    Silver_Activity.this.startActivity(intent);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        if(!getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("silver1", "null").equals("null"))
        {
            // Integer.parseInt throws NumberFormatException if "silver1" is not a whole number,
            // and that ends onCreate.
            threshold= Integer.parseInt(getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("silver1", "null"));
        }

        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // "silver" is also parsed with parseInt, so it has to be numeric.
        String silver = prefs.getString("silver", "26");

        silverCount=Integer.parseInt(silver);

        // For example, a stored count of 7 with the limit 10 gives 3. The default count 26 with
        // the default limit 10 gives 0.
        if (silverCount>=threshold)
        {
            remaining=0;
        }
        else {
            remaining = threshold-silverCount;
        }

        TextView remainingText = findViewById(R.id.rt);
        remainingText.setText(String.valueOf(remaining));

        points =CoinPrefs.getCoins(getApplicationContext());
        TextView pointsText = findViewById(R.id.pt);
        pointsText.setText(String.valueOf(points));

        scratchText = findViewById(R.id.tvScratchText);
        scratchCard = findViewById(R.id.scratchCard);
        // The listener is created after scratchText is assigned, because its constructor writes
        // the drawn prize into that view.
        scratchCard.setOnScratchListener(new ScratchOwner(this));

    }

    /**
     * The card's listener. The prize under the coat is drawn when the screen opens and paid once,
     * when about half of the coat is scratched off.
     */
    public static final class ScratchOwner implements ScratchCard.OnScratchListener {
        /**
         * The owning screen. Its points, silverCount and remaining fields are read and updated on
         * payout.
         */
        public final Silver_Activity activity;
        /**
         * Drawn once per screen opening, so scratching again on the same card cannot change it.
         */
        public final int prize;
        /**
         * Set on the first scratch that reaches the half mark, which stops any later callback from
         * paying or showing a toast again.
         */
        public boolean done;

        public ScratchOwner(Silver_Activity activity) {
            this.activity = activity;
            // Each entry of R.array.dummy2 must parse as an int. An empty array makes nextInt(0)
            // throw IllegalArgumentException.
            String[] prizes = activity.getResources().getStringArray(R.array.dummy2);
            prize = Integer.parseInt(prizes[new Random().nextInt(prizes.length)]);
            activity.scratchText.setText(String.valueOf(prize));
        }

        @Override
        public void onScratch(ScratchCard scratchCard, float visiblePercent) {
            // visiblePercent is treated as a fraction, so 0.5f means half of the coat is gone.
            if (done || visiblePercent < 0.5f) return;
            // done is set before remaining is checked, so even the "no scratches left" toast
            // appears only once per card.
            done = true;
            if (activity.remaining > 0) {
                // For example, a balance of 500 and a prize of 20 saves 520.
                activity.points += prize;
                CoinPrefs.saveCoins(activity.getApplicationContext(), activity.points);
                // Only the stored count goes up. The in-memory remaining value keeps what onCreate
                // computed.
                CoinPrefs.saveSilver(activity.getApplicationContext(), activity.silverCount + 1);
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.dialog_prize);
                ((TextView) dialog.findViewById(R.id.prizeText)).setText(prize + " Points");
                // The dialog's button handler receives this owner and the dialog, so it can reach
                // the activity and close the dialog.
                dialog.findViewById(R.id.prizeButton).setOnClickListener(new ScratchDialogClickListener(this, dialog));
                dialog.show();
            } else {
                Toast.makeText(activity.getApplicationContext(), "No scratches left for today. Please come back tomorrow", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the ads, so they do not keep this finished screen alive.
        if (lastAd != null) {
            // The loaded native ad is released before its loader.
            nativeAdLoader.destroy(lastAd);
        }
        nativeAdLoader.destroy();
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
