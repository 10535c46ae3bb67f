/*
 * Runs an ad-backed reward screen. onCreate loads two banner views that reveal themselves once
 * loaded, and it creates an interstitial whose listener receives this activity. It also warns when
 * offline and shows how much gold remains below 10, then shows and re-saves the coin balance from
 * CoinPrefs. points, pointsText and rewardState are public, so they are reachable through the
 * activity handed to BakwassAdListener. refreshPoints redraws and saves points, and the video
 * button sets rewardState before it shows the interstitial.
 */
package com.cyveza.maxxgo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import app.rewards.CoinPrefs;
import app.ui.BakwassAdListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class Bakwass_Activity extends AppCompatActivity {
    /**
     * rewardState starts at 100 and becomes 77 only when a video click finds the interstitial
     * ready. points holds the CoinPrefs coin balance read in onCreate.
     */
    public int remainingGold, savedGold, points, rewardState = 100;
    public TextView pointsText;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView secondAdView,bottomAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bakwass);

        // Both banner views follow the same pattern: only onAdLoaded does anything, and it makes
        // the view visible. A failed load therefore leaves the view with the visibility the layout
        // gave it.
        secondAdView = findViewById(R.id.adview2);

        secondAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                secondAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });



        secondAdView.loadAd();


        bottomAdView =findViewById(R.id.adview);
        bottomAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {


                bottomAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        bottomAdView.loadAd();


        // The ad unit id comes from a string resource. The listener is given this activity, so it
        // can reach the activity's public fields.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitalAds),this);

        interstitialAd.setListener(new BakwassAdListener(this));
        interstitialAd.loadAd();

        // loadAd was only just called, so the ad shows here only if isReady already reports true.
        // Otherwise only a later video click can show it.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }



        // Connection check
        boolean isConnected = CoinPrefs.isNetworkAvailable(getApplicationContext());
        if (isConnected == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No Connection");
            String message = getResources().getString(R.string.internet_connection);
            builder.setMessage(message);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    Intent intent =new Intent(Bakwass_Activity.this,MainActivity.class);
                    startActivity(intent);
                }
            });

            // Back presses and outside taps cannot dismiss the offline dialog. Only OK closes it,
            // and OK starts MainActivity without finishing this screen.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        // Initialize gold counter
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A missing "gold" key reads as "26". A stored value that is not a whole number makes
        // parseInt throw NumberFormatException.
        savedGold = Integer.parseInt(sharedPreferences.getString("gold", "26"));
        // remainingGold is how far savedGold is below 10, and it never goes negative. For example,
        // a savedGold of 3 gives 10 - 3 = 7, while the default 26, or any value of 10 or more,
        // gives 0.
        if (savedGold >= 10) {
            remainingGold = 0;
        }
        else {
            remainingGold = 10 - savedGold;
        }

        TextView textView = findViewById(R.id.rt);
        textView.setText(String.valueOf(remainingGold));



        // Coin balance
        points = CoinPrefs.getCoins(getApplicationContext());
        pointsText = findViewById(R.id.pt);
        pointsText.setText(String.valueOf(points));
        // Writes points back through CoinPrefs.saveCoins, so showing the balance also saves it.
        refreshPoints();

        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Bakwass_Activity.this, MainActivity.class));
                finish();
            }
        });


        findViewById(R.id.vd1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Wait Video is Loaded..", Toast.LENGTH_SHORT).show();
                // Each click first resets rewardState to 100, so a click that finds the ad not
                // ready cannot keep a 77 left by an earlier click. The toast shows either way.
                rewardState = 100;
                if (interstitialAd.isReady()) {
                    rewardState = 77;
                    interstitialAd.showAd();
                }

            }
        });
    }

    /**
     * Relies on pointsText having been assigned in onCreate; before that, setText would be called
     * on null.
     */
    public final void refreshPoints() {
        pointsText.setText(String.valueOf(points));
        CoinPrefs.saveCoins(getApplicationContext(), points);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. MainActivity is then started
        // explicitly, so back always leads to the main menu.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Frees the ads, so they do not keep this finished screen alive.
        secondAdView.destroy();
        bottomAdView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
