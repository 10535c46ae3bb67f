/*
 * Handles the prize dialog's button after a spin. It cancels the dialog, starts a new
 * SpinActivity, shows the interstitial if one is ready, and finishes the current activity. It
 * reaches the activity through the SpinWheelListener that built the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyveza.maxxgo.SpinActivity;
import com.safedk.android.utils.Logger;

public final class SpinDialogClickListener implements View.OnClickListener
{
    public final SpinWheelListener owner;
    public final Dialog dialog;

    public SpinDialogClickListener(SpinWheelListener owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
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
        dialog.cancel();
        Intent intent = new Intent(owner.activity, SpinActivity.class);
        safeStartActivity(owner.activity, intent);
        SpinActivity activity = owner.activity;
        // When no ad is ready, the restart goes ahead without one.
        if (activity.interstitialAd.isReady())
        {
            activity.interstitialAd.showAd();
        }
        owner.activity.finish();
    }
}
