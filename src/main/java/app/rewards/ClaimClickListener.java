/*
 * Handles a tap on a payout card's redeem button. It reaches the payout screen through the
 * adapter's listener and looks up that card's cash amount and point cost by row position. It then
 * shows a short not-enough-points message or opens a dialog whose button passes the entered text,
 * cost and amount to PayoutClickListener.
 */
package app.rewards;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.PayoutClickListener;
import app.ui.PayoutResultHandler;
import com.cyveza.maxxgo.Payout_Activity;
import com.cyveza.maxxgo.R;

public final class ClaimClickListener implements View.OnClickListener {
    public final PayoutAdapter adapter;
    public final int position;

    public ClaimClickListener(PayoutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Handle click events for each redemption card
        RewardItem item = adapter.items.get(position);

        // The adapter's listener must be a PayoutResultHandler, or this cast throws.
        Payout_Activity payoutActivity = ((PayoutResultHandler) adapter.listener).activity;
        // Both arrays are read at the adapter position, so they must line up with the adapter's
        // item list, entry for entry.
        int payoutAmount = payoutActivity.payoutAmounts[position];
        int pointsRequired = payoutActivity.pointCosts[position];

        // Equal points are enough: with 500 points and a cost of 500 the dialog opens, with 499
        // the message shows.
        if (payoutActivity.points < pointsRequired) {
            Toast.makeText(payoutActivity, "You don't have enough points to claim", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new Dialog(payoutActivity);
            dialog.setContentView(R.layout.paycustomcard);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            Button button = dialog.findViewById(R.id.button);
            EditText editText = dialog.findViewById(R.id.edit_text);
            button.setOnClickListener(new PayoutClickListener(payoutActivity, editText, pointsRequired, payoutAmount));
            dialog.show();
        }
    }
}
