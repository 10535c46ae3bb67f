/*
 * Runs a spinning-wheel screen that shows the coin balance and the spins left, and hands the wheel
 * to separate listeners. Spins left is the limit ("spin1", default 10) minus the stored "spin"
 * count, never below 0. The wheel's items come from R.array.dummy2 and it is disabled. A tap on
 * rotateLayout reaches SpinButtonClickListener, and rotation events reach SpinWheelListener, both
 * given this activity. A nonzero spinInProgress blocks the back key.
 */
package com.cyveza.maxxgo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

import app.rewards.CoinPrefs;
import app.ui.SpinAdListener;
import app.ui.SpinButtonClickListener;
import app.ui.SpinNativeAdListener;
import app.ui.SpinWheelListener;

public class SpinActivity extends AppCompatActivity {
    public MaxInterstitialAd interstitialAd;
    public MaxAdView adView;
    public MaxNativeAdLoader nativeAdLoader;
    /**
     * When this is non-null, onDestroy releases it before the loader.
     */
    public MaxAd lastAd;
    public RelativeLayout rotateLayout;
    public SpinningWheelView spinningWheel;
    public int spinCount,remaining;
    /**
     * onBackPressed treats 0 as idle and any other value as a spin that is still running.
     */
    public int spinInProgress = 0, threshold=10;
    public int  points;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitalAds), this);
        interstitialAd.setListener(new SpinAdListener(this));
        interstitialAd.loadAd();
        // showAd runs only if the ad reports ready right after loadAd is requested.
        if(interstitialAd.isReady()){
            interstitialAd.showAd();
        }

        // Initialize native ad loader
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.native_ad), this);
        nativeAdLoader.setNativeAdListener(new SpinNativeAdListener(this, nativeAdLayout));
        nativeAdLoader.loadAd();

        if(!CoinPrefs.isNetworkAvailable(getApplicationContext()))
        {
            // The dialog cannot be dismissed by tapping outside it. OK opens MainActivity without
            // finishing this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(SpinActivity.this);
            builder.setTitle("No Connection");
            builder.setMessage(getResources().getString(R.string.internet_connection));
            builder.setCancelable(false);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    Intent intent = new Intent(SpinActivity.this, MainActivity.class);
                    SpinActivity.this.startActivity(intent);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        adView = findViewById(R.id.adview);
        // The banner is shown only after a successful load. The other callbacks do nothing.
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

        if(!getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("spin1", "null").equals("null"))
        {
            // A "spin1" value that is not a whole number makes parseInt throw
            // NumberFormatException.
            threshold= Integer.parseInt(getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("spin1", "null"));
        }

        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The default is "26" when "spin" is missing.
        String spin = prefs.getString("spin", "26");

        spinCount=Integer.parseInt(spin);

        // For example, a count of 4 with the limit 10 gives 6 spins. The default count 26 gives 0.
        if (spinCount>=threshold)
        {
            remaining=0;
        }
        else {
            remaining = threshold-spinCount;
        }

        TextView remainingText = findViewById(R.id.rt);
        remainingText.setText(String.valueOf(remaining));

        // Loaded once here. The listeners that share this activity can read and change this field.
        points =CoinPrefs.getCoins(getApplicationContext());
        TextView pointsText = findViewById(R.id.pt);
        pointsText.setText(String.valueOf(points));


        spinningWheel =  findViewById(R.id.wheel);
        rotateLayout = findViewById(R.id.rotate);

        spinningWheel.setItems(R.array.dummy2);
        // The wheel is disabled here. Spins are started through the click listener on
        // rotateLayout.
        spinningWheel.setEnabled(false);

        spinningWheel.setOnRotationListener(new SpinWheelListener(this));

        rotateLayout.setOnClickListener(new SpinButtonClickListener(this));

        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpinActivity.this, MainActivity.class);
                SpinActivity.this.startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // While a spin is running, back shows a toast and the screen stays open.
        if(spinInProgress == 0) {
            super.onBackPressed();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the ads, so they do not keep this finished screen alive.
        if (lastAd != null) {
            // The loaded native ad is released before the loader, then the banner and the
            // interstitial.
            nativeAdLoader.destroy(lastAd);
        }
        nativeAdLoader.destroy();
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
