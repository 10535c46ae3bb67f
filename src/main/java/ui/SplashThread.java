package ui;

import android.content.Intent;
import android.os.SystemClock;

import com.cyveza.maxxgo.CheckActivity;
import com.cyveza.maxxgo.SplashActivity;

/**
 * Keeps the splash screen up for a short moment, then moves on to CheckActivity on the main
 * thread and closes the splash screen.
 */
public final class SplashThread extends Thread {

    public static final long PAUSE_MS = 2000;

    public final SplashActivity activity;

    public SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(PAUSE_MS);
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.startActivity(new Intent(activity, CheckActivity.class));
                activity.finish();
            }
        });
    }
}
