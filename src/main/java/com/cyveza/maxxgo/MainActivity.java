/*
 * Builds the home screen. It starts the push notification service, shows the stored coin balance
 * and fills a two-entry link list. It then loads a native ad into a frame, loads a banner and
 * wires the menu buttons. The daily button reads "check_in", which CheckActivity sets back to
 * "null" on each new day, and it offers the bonus dialog only while that value is "null". Buttons
 * that open another reward screen finish this one.
 */
package com.cyveza.maxxgo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.rewards.CoinPrefs;
import app.rewards.LinkAdapter;
import app.rewards.ValueHolder;
import app.ui.DialogDismissListener;
import app.ui.MainNativeAdListener;
import app.ui.WebsiteLaunchClickListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.onesignal.OneSignal;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public int points = 0;
    public ArrayList items = new ArrayList();

    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    public MaxAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The log levels are set before the push service starts with this activity.
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Initialize the coin count from CoinPrefs.getCoins
        points = CoinPrefs.getCoins(getApplicationContext());
        TextView textView = findViewById(R.id.pt);
        textView.setText(String.valueOf(points));


        points = CoinPrefs.getCoins(this);
        recyclerView = findViewById(R.id.recycler1);
        // The list is hidden when "rcdt" is missing or "false". Any other stored text leaves the
        // visibility the layout set.
        if(getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("rcdt", "false").equals("false")) {
            recyclerView.setVisibility(View.GONE);
        }
        items.add(new ValueHolder("Ad Free1"));
        items.add(new ValueHolder("Ad Free2"));
        LinkAdapter adapter = new LinkAdapter(this, items);
        recyclerView.setAdapter(adapter);

        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);





        // The native ad unit id comes from a string resource. MainNativeAdListener receives this
        // activity and the frame. nativeAd stays null unless something assigns it, and onDestroy
        // checks for that before freeing it.
        nativeAdLoader = new MaxNativeAdLoader(getString(R.string.native_ad), this);

        MainNativeAdListener listener = new MainNativeAdListener(this,nativeAdLayout);
        nativeAdLoader.setNativeAdListener(listener);
        nativeAdLoader.loadAd();




        // Banner adView
        adView = findViewById(R.id.adview);
        // As in the other screens, only onAdLoaded acts: the banner becomes visible once an ad has
        // loaded.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                adView.setVisibility(View.VISIBLE);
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
        adView.loadAd();



        findViewById(R.id.dailybtn).setOnClickListener(v -> {
            // Math.random() returns a value in [0, 1), so the sum lies in [100, 101) and the int
            // cast always gives 100. The bonus text is therefore "100".
            int randomNumber = (int) (Math.random() * 1 + 100);
            String defValue = "null";
            String result = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("check_in", defValue);
            // Only the text "null", which is also the default for a missing key, opens the claim
            // dialog. Any other stored value counts as already checked in.
            if (result.equals("null")) {
                String bonus = String.valueOf(randomNumber);
                Dialog dailydialog = new Dialog(MainActivity.this);
                dailydialog.setContentView(R.layout.dailycustom);
                // The transparent window background means only the dailycustom layout is drawn,
                // without the default dialog background behind it.
                dailydialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                Button dailyclaim = dailydialog.findViewById(R.id.button);
                // What the claim button does is left to WebsiteLaunchClickListener, which receives
                // this activity, the dialog and the bonus text.
                dailyclaim.setOnClickListener(new WebsiteLaunchClickListener(this, dailydialog, bonus));
                dailydialog.show();
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Congratulations");
                builder.setMessage("You already checked in today.\n Check this again tommorrow");
                builder.setPositiveButton("Ok", new DialogDismissListener());
                // The notice cannot be dismissed by back presses or outside taps. Only its Ok
                // button closes it, through DialogDismissListener.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

        // Set click listeners for various buttons
        findViewById(R.id.spinbtn).setOnClickListener(v -> {
            // Each screen-switching button finishes this activity after starting the next one.
            // MainActivity is rebuilt, and the coins are read again, whenever another screen
            // starts it.
            startActivity(new Intent(MainActivity.this, SpinActivity.class));
            finish();
        });

        findViewById(R.id.reddembtnn).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, Payout_Activity.class));
            finish();
        });
        findViewById(R.id.scratchbtn).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, Silver_Activity.class));
            finish();
        });

        // The rate and privacy buttons open external views without finishing, so back returns to
        // this screen.
        findViewById(R.id.ratebtn).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyveza.maxxgo"))));

        findViewById(R.id.watchbtn).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, Bakwass_Activity.class));
            finish();
        });

        findViewById(R.id.privacy).setOnClickListener(v -> {
            Uri uri = Uri.parse("https://policy.example/p/privacy-policy.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

    }


    @Override
    protected void onDestroy() {
        // Frees the ads, so they do not keep this finished screen alive.
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader.destroy();
        adView.destroy();
        super.onDestroy();
    }



}
