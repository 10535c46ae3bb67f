/*
 * When the wheel stops, adds the landed item's value to SpinActivity's points and saves both the
 * points and a spin count one higher than before. It then clears spinInProgress and shows a prize
 * dialog, whose button is handled by SpinDialogClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.widget.TextView;

import app.rewards.CoinPrefs;
import com.adefruandta.spinningwheel.SpinningWheelView;
import com.cyveza.maxxgo.R;
import com.cyveza.maxxgo.SpinActivity;

public final class SpinWheelListener implements SpinningWheelView.OnRotationListener<String>
{
    public final SpinActivity activity;

    public SpinWheelListener(SpinActivity activity)
    {
        this.activity = activity;
    }

    /** The item under the pointer is the prize. */
    @Override public void onRotationStop(String item)
    {
        // Every wheel item must be an integer string, or parseInt throws NumberFormatException.
        // Example: landing on "20" adds 20 points, and the dialog reads "20 Points".
        activity.points += Integer.parseInt(item);
        CoinPrefs.saveCoins(activity.getApplicationContext(), activity.points);
        // Only the saved count rises; the activity's spinCount field is left as it was.
        CoinPrefs.saveSpin(activity.getApplicationContext(), activity.spinCount + 1);
        activity.spinInProgress = 0;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_prize);
        ((TextView) dialog.findViewById(R.id.prizeText)).setText(item + " Points");
        dialog.findViewById(R.id.prizeButton).setOnClickListener(new SpinDialogClickListener(this, dialog));
        dialog.show();
    }
}
