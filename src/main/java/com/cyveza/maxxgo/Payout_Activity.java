/*
 * Shows the stored coin balance and a list of four reward cards, each a RewardItem that a
 * PayoutAdapter displays together with a PayoutResultHandler bound to this screen. The list stays
 * hidden unless the "recycler_data" preference holds something other than "false". The menu button
 * and the back key both open MainActivity and finish this screen.
 */
package com.cyveza.maxxgo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.rewards.CoinPrefs;
import app.rewards.PayoutAdapter;
import app.rewards.RewardItem;
import app.ui.PayoutResultHandler;

public class Payout_Activity extends AppCompatActivity
{
    public TextView pointsText;
    public RecyclerView recyclerView;
    public int points = 0;
    public String deviceId = "";
    public ArrayList payoutCards = new ArrayList();

    // Reward amounts of the payout cards
    public int[] payoutAmounts = {100, 200, 2, 4};

    // Point costs of the payout cards
    public int[] pointCosts = {10000, 20000, 12000, 24000};

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payout);

        findViewById(R.id.menubtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Payout_Activity.this, MainActivity.class);
                Payout_Activity.this.startActivity(intent);
                finish();
            }
        });

        SharedPreferences preferences = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
         // When "device_id" was never saved, this is the four-letter string "null", not a Java
         // null.
         deviceId = preferences.getString("device_id", "null");

        pointsText = findViewById(R.id.pt);
        // The balance is read once here, so the label shows the value from when the screen opened.
        points = CoinPrefs.getCoins(this);
        pointsText.setText(String.valueOf(points));

        recyclerView = findViewById(R.id.recyclepaycard);

        // add data to the payout card
        payoutCards.add(new RewardItem(R.drawable.diamondd, "100 Diamonds", "5000 Diamonds "));
        payoutCards.add(new RewardItem(R.drawable.diamondd, "200 Diamonds", "in 8000 points"));
        payoutCards.add(new RewardItem(R.drawable.playlogostore, "Get 2$", "in 12000 points"));
        payoutCards.add(new RewardItem(R.drawable.playlogostore, "Get 4$", "in 12000 points"));

        // Set the Adapter to the RecyclerView
        // And pass the Result Handler to the Adapter
        PayoutAdapter adapter = new PayoutAdapter(this, payoutCards, new PayoutResultHandler(this));
        // The adapter is attached before the visibility check below, so the cards are ready if the
        // list is shown.
        recyclerView.setAdapter(adapter);


        Context context = getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // The default "false" means a missing key hides the list. Only an exact "false" hides it:
        // "False" or any other stored text leaves it visible.
        String recyclerData = prefs.getString("recycler_data", "false");

        if(recyclerData.equals("false"))
        {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started explicitly so the user returns
        // to it even if it is no longer on the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
