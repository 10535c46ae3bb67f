package app.ui;

import android.view.View;
import android.widget.Toast;

import com.adefruandta.spinningwheel.SpinAnimation;
import com.adefruandta.spinningwheel.SpinningWheelView;
import com.cyveza.maxxgo.SpinActivity;

import java.util.Random;

public final class SpinButtonClickListener implements View.OnClickListener
{
    public final SpinActivity activity;

    public SpinButtonClickListener(SpinActivity activity)
    {
        this.activity = activity;
    }

    @Override public void onClick(View v)
    {
        if (activity.remaining > 0)
        {
            activity.spinInProgress = 1;
            activity.rotateLayout.setVisibility(View.GONE);
            SpinningWheelView spinningWheel = activity.spinningWheel;
            long steps = new Random().nextInt(31) + 30;
            spinningWheel.notifyOnStop = true;
            spinningWheel.clockwise = true;

            // Cancel playing spin wheel animation if there is
            if (spinningWheel.spinAnimation != null) spinningWheel.spinAnimation.cancel();

            // Create a new spin wheel animation for the random duration
            SpinAnimation spinAnimation = new SpinAnimation(steps);
            spinAnimation.maxAngle = 50f;
            spinAnimation.wheel = spinningWheel;
            // Set active spin wheel animation to latest created spin wheel animation
            spinningWheel.spinAnimation = spinAnimation;
            // Start latest spin wheel animation
            spinningWheel.spinAnimation.start();
        }
        else
        {
            Toast.makeText(activity.getApplicationContext(), "No spins left for today. Please come back tommorrow", Toast.LENGTH_SHORT).show();
        }
    }
}
