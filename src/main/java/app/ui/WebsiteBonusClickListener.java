/*
 * Handles the continue button on WebsiteActivity. It reads the bonus string that the launching
 * intent carried and shows it in a toast. It records a check_in value in AppPreferences, adds the
 * bonus to the saved coin count and returns to MainActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.rewards.CoinPrefs;
import com.cyveza.maxxgo.MainActivity;
import com.cyveza.maxxgo.WebsiteActivity;
import com.safedk.android.utils.Logger;

public final class WebsiteBonusClickListener implements View.OnClickListener
{
    public final WebsiteActivity activity;

    public WebsiteBonusClickListener(WebsiteActivity activity)
    {
        this.activity = activity;
    }

    public static void safeStartActivity(Context context, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
        {
            return;
        }
        context.startActivity(intent);
    }

    @Override public void onClick(View v)
    {
        Intent intent = activity.getIntent();
        // The value comes from the "bonus" extra that WebsiteLaunchClickListener puts on the
        // intent. It must parse as an int, and a missing extra makes parseInt throw
        // NumberFormatException.
        String bonus = intent.getStringExtra("bonus");
        Toast.makeText(activity, "Congratulations on getting " + bonus + " diamonds", Toast.LENGTH_SHORT).show();
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("check_in", "india");
        // apply queues the write without blocking the click handler.
        editor.apply();
        // The sum starts from the persisted coin count rather than from an activity field.
        // Example: a bonus of "50" with 100 saved coins stores 150.
        int coins = CoinPrefs.getCoins(activity.getApplicationContext());
        int ncoins = coins + Integer.parseInt(bonus);
        CoinPrefs.saveCoins(activity.getApplicationContext(), ncoins);
        Intent mainIntent = new Intent(activity, MainActivity.class);
        safeStartActivity(activity, mainIntent);
        activity.finish();
    }
}
