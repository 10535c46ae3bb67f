package app.ui;

import com.cyveza.maxxgo.SplashActivity;

public final class SplashResultHandler implements k4.a_2
{
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity activity)
    {
        this.activity = activity;
    }
}
