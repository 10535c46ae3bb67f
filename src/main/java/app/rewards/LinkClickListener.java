/*
 * Opens the link behind a tapped row of LinkAdapter in whichever app handles an ACTION_VIEW intent
 * for it. Rows 0 and 1 take their address from the "ltxt" and "ltxt1" preferences, and any other
 * row uses a string resource.
 */
package app.rewards;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.cyveza.maxxgo.R;
import com.safedk.android.utils.Logger;

public final class LinkClickListener implements View.OnClickListener {
    public final LinkAdapter adapter;
    public final int position;

    public LinkClickListener(LinkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String url = adapter.context.getResources().getString(R.string.qurikalink);
        if (position == 0) {
            SharedPreferences prefs = adapter.context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            // For rows 0 and 1 the resource value is discarded, and a missing preference falls
            // back to a fixed web address, not to the resource.
            url = prefs.getString("ltxt", "https://www.google.com");
        } else if (position == 1) {
            SharedPreferences prefs = adapter.context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
            url = prefs.getString("ltxt1", "https://www.google.com");
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        safeStartActivity(adapter.context, intent);
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
