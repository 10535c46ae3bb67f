/*
 * Handles the withdraw button on Payout_Activity for one offer with a fixed cost in points and a
 * rupee amount. With a non-empty email, it deducts the cost from the activity's points and saves
 * the new balance. It then writes a record under redeem_info/<deviceId>/<claimKey> holding the
 * points, the rupees and the email, and returns to MainActivity. An empty email only shows a toast
 * and changes nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.rewards.CoinPrefs;
import com.cyveza.maxxgo.MainActivity;
import com.cyveza.maxxgo.Payout_Activity;
import com.safedk.android.utils.Logger;

import java.math.BigInteger;

public final class PayoutClickListener implements View.OnClickListener
{
    public final Payout_Activity activity;
    public final EditText emailInput;
    public final int points;
    public final int rupees;

    public PayoutClickListener(Payout_Activity activity, EditText emailInput, int points, int rupees)
    {
        this.activity = activity;
        this.emailInput = emailInput;
        this.points = points;
        this.rupees = rupees;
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

    @Override
    public void onClick(View v)
    {
        String mailId = emailInput.getText().toString();
        // Only empty text is rejected; an address made only of spaces passes.
        if (TextUtils.isEmpty(mailId))
        {
            Toast.makeText(activity.getApplicationContext(), "Please enter correct mail id", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The saved value and the in-memory field both receive the same difference, so the two
            // stay equal.
            CoinPrefs.saveCoins(activity.getApplicationContext(), activity.points - points);
            activity.points = activity.points - points;

            events.EventSource reference = query.Database.getInstance().getReference().child("redeem_info").child(activity.deviceId);
            // claimKey is 10^12 minus the current epoch seconds. Example: at 1,000,000,000 seconds
            // the key is "999000000000". Later claims get smaller keys, so while keys keep the
            // same digit count, text order lists newer claims first.
            BigInteger epoch = BigInteger.valueOf(System.currentTimeMillis()/1000);
            BigInteger reverse = new BigInteger("1000000000000");
            String claimKey = reverse.subtract(epoch).toString();
            reference = reference.child(claimKey);
            // Each field is written by its own setValue call under the claim key.
            reference.child("points").setValue(String.valueOf(points));
            reference.child("ruppes").setValue(String.valueOf(rupees));
            reference.child("mailId").setValue(mailId);
            Toast.makeText(activity.getApplicationContext(), String.valueOf(rupees) + " Points Withdrawl Successfull", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(activity, MainActivity.class);
            safeStartActivity(activity, intent);
            activity.finish();
        }
    }
}
