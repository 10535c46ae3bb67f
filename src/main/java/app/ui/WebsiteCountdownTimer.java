/*
 * Counts down one minute on WebsiteActivity, ticking once a second. Each tick decrements the
 * activity's secondsLeft and displays it. At finish the text shows "00" and the continue button
 * appears.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.cyveza.maxxgo.WebsiteActivity;

public final class WebsiteCountdownTimer extends CountDownTimer
{
    public final WebsiteActivity activity;

    public WebsiteCountdownTimer(WebsiteActivity activity)
    {
        super(1 * 60 * 1000, 1000);
        this.activity = activity;
    }

    @Override public void onTick(long millisUntilFinished)
    {
        // The number shown comes from secondsLeft rather than millisUntilFinished, so it depends
        // on the value the activity starts with.
        activity.secondsLeft--;
        activity.countdownText.setText(String.valueOf(activity.secondsLeft));
    }

    @Override public void onFinish()
    {
        activity.countdownText.setText("00");
        activity.continueButton.setVisibility(View.VISIBLE);
    }
}
