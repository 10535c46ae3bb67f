package com.cyveza.maxxgo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.rewards.CoinPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs once per launch to set up or reset the stored counters, then always hands off to
 * MainActivity and finishes.
 */
public class CheckActivity extends AppCompatActivity {
    public String androidId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);

        // Initialization
        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Shared Preferences
        SharedPreferences sharedPreferences = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // A missing key reads as the text "null", which marks the first launch on this install.
        String deviceId = sharedPreferences.getString("device_id", "null");
        Set<String> items = new HashSet<>();
        // Both branches store this same one-item set under watch_videos.
        items.add("1000");
        // First launch: store the device id and set coins, spins, win count, silver and gold to
        // their starting values.
        if (deviceId.equals("null")) {
            // Saving android id in AppPrefs
            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
            editor.putString("device_id", androidId);
            editor.apply();

            // Coin balance Set Zero
            CoinPrefs.saveCoins(getApplicationContext(), 0);

            // Spin Balance Set Zero
            CoinPrefs.saveSpin(getApplicationContext(), 0);

            // Win Count Reset
            CoinPrefs.resetWinCount(getApplicationContext());

            // Silver Amount
            CoinPrefs.saveSilver(getApplicationContext(), 0);

            // Gold amount
            CoinPrefs.saveGold(getApplicationContext(), 0);

            // Save Date for daily refresh process
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
            editor2.putString("daily", currentDate);
            editor2.apply();

            // Set predefined
            SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
            editor3.putStringSet("watch_videos", items);
            editor3.apply();
        }
        else {
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // A differing date, for example stored "2026-01-05" against today "2026-01-06" or
            // "2026-02-05", triggers the daily reset; coins are not reset here.
            if (!currentDate.equals(getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getString("daily", "null"))) {
                // Spin Balance Set Zero
                CoinPrefs.saveSpin(getApplicationContext(), 0);

                // Win Count Reset
                CoinPrefs.resetWinCount(getApplicationContext());

                // Silver Amount
                CoinPrefs.saveSilver(getApplicationContext(), 0);

                // Gold amount
                CoinPrefs.saveGold(getApplicationContext(), 0);


                // Save Date for daily refresh process
                SharedPreferences.Editor editor2 = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
                editor2.putString("daily", currentDate);
                editor2.apply();

                // Set null
                // The text "null" is what the daily button in MainActivity treats as not yet
                // checked in, so this reopens the daily claim.
                SharedPreferences.Editor editor3 = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
                editor3.putString("check_in", "null");
                editor3.apply();

                // Set predefined
                SharedPreferences.Editor editor4 = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit();
                editor4.putStringSet("watch_videos", items);
                editor4.apply();
            }
        }

        // Reached on every path, so this screen never stays open.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


}
