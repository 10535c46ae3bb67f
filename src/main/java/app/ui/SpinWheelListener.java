package app.ui;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.cyveza.maxxgo.SpinActivity;

public final class SpinWheelListener implements SpinningWheelView.a_2<String>
{
    public final SpinActivity activity;

    public SpinWheelListener(SpinActivity activity)
    {
        this.activity = activity;
    }
}
