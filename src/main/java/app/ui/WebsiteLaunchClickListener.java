/*
 * Handles a dialog button on MainActivity. It cancels the dialog, opens WebsiteActivity with the
 * bonus string as the "bonus" extra, and finishes MainActivity. WebsiteBonusClickListener later
 * reads that extra to credit the coins.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyveza.maxxgo.MainActivity;
import com.cyveza.maxxgo.WebsiteActivity;
import com.safedk.android.utils.Logger;

public final class WebsiteLaunchClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    public final Dialog dialog;
    public final String bonus;

    public WebsiteLaunchClickListener(MainActivity activity, Dialog dialog, String bonus)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.bonus = bonus;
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
        Intent intent = new Intent(activity, WebsiteActivity.class);
        // The extra key must match the "bonus" name that WebsiteBonusClickListener reads.
        intent.putExtra("bonus", bonus);
        safeStartActivity(activity, intent);
        activity.finish();
    }
}
