// Stand-in for the spinning-wheel library's spin: turns its wheel step by step on the main looper, each step smaller, to a stop.
package com.adefruandta.spinningwheel;

import android.os.Handler;
import android.os.Looper;

public class a_2 implements Runnable
{
    private static final long STEP_MILLIS = 20;

    /** The angle of the first step, in degrees; the steps shrink from it to nothing. */
    public float a;
    /** The wheel this spin turns. */
    public SpinningWheelView d;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long steps;
    private long left;

    public a_2(long steps)
    {
        this.steps = steps;
    }

    public void start()
    {
        left = steps;
        handler.post(this);
    }

    public void cancel()
    {
        handler.removeCallbacks(this);
    }

    @Override
    public void run()
    {
        if (left > 0)
        {
            d.turn(a * left / steps);
            left--;
            handler.postDelayed(this, STEP_MILLIS);
            return;
        }
        if (d.g == this) d.g = null;
        d.stopped();
    }
}
