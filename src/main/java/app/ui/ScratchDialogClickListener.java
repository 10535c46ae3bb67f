/*
 * Handles the button in Silver_Activity's result dialog. It cancels the dialog, starts a new
 * Silver_Activity, shows the current activity's interstitial if one is ready, and finishes the
 * current instance. The ad is requested from the old instance after the new one has been started.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyveza.maxxgo.Silver_Activity;
import com.safedk.android.utils.Logger;

public final class ScratchDialogClickListener implements View.OnClickListener
{
    public final Silver_Activity.ScratchOwner owner;
    public final Dialog dialog;

    public ScratchDialogClickListener(Silver_Activity.ScratchOwner owner, Dialog dialog)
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

    @Override
    public void onClick(View v)
    {
        dialog.cancel();
        Intent intent = new Intent(owner.activity, Silver_Activity.class);
        safeStartActivity(owner.activity, intent);
        Silver_Activity activity = owner.activity;
        // When no ad is ready, the restart goes ahead without one.
        if (activity.interstitialAd.isReady())
        {
            activity.interstitialAd.showAd();
        }
        owner.activity.finish();
    }
}
