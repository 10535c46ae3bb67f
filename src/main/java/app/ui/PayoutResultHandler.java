/*
 * Holds a Payout_Activity for use as a PayoutAdapter callback; it declares no methods of its own.
 */
package app.ui;

import app.rewards.PayoutAdapter;
import com.cyveza.maxxgo.Payout_Activity;

public final class PayoutResultHandler implements PayoutAdapter.PayoutCallback
{
    public final Payout_Activity activity;

    public PayoutResultHandler(Payout_Activity activity)
    {
        this.activity = activity;
    }

}
