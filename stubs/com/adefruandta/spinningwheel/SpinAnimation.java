// Stand-in for the spinning-wheel library's spin: turns its wheel step by step on the main looper, each step smaller, to a stop.
package com.adefruandta.spinningwheel;

import android.os.Handler;
import android.os.Looper;

public class SpinAnimation implements Runnable
{
    private static final long STEP_MILLIS = 20;

    /** The angle of the first step, in degrees; the steps shrink from it to nothing. */
    public float maxAngle;
    /** The wheel this spin turns. */
    public SpinningWheelView wheel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long steps;
    private long left;

    public SpinAnimation(long steps)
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
            wheel.turn(maxAngle * left / steps);
            left--;
            handler.postDelayed(this, STEP_MILLIS);
            return;
        }
        if (wheel.spinAnimation == this) wheel.spinAnimation = null;
        wheel.stopped();
    }
}
