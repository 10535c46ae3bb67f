/*
 * Holds a SplashActivity for use as an events.ActionListener; it declares no methods here.
 */
package app.ui;

import com.cyveza.maxxgo.SplashActivity;

public final class SplashResultHandler implements events.ActionListener
{
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity activity)
    {
        this.activity = activity;
    }
}
