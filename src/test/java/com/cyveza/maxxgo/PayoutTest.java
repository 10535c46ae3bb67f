/*
 * Tests the payout screen's card list and its claim flow with Robolectric and the "AppPreferences"
 * file. Each test starts with 15000 coins, a device id made unique by System.nanoTime, and
 * "recycler_data" set. A claim with enough points and an email should deduct the points, write one
 * record under "redeem_info" for that device in the in-memory database, and return to main.
 */
package com.cyveza.maxxgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import nodes.DataSnapshotNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayoutTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        prefs.edit().putString("coin", "15000").putString("device_id", "device-" + System.nanoTime())
                .putString("recycler_data", "true").commit();
    }

    Payout_Activity open() {
        Payout_Activity payout = Robolectric.buildActivity(Payout_Activity.class).setup().get();
        RecyclerView list = payout.recyclerView;
        // The list is measured and laid out by hand at 480 by 2000 pixels so that its rows exist
        // as children that can be read and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return payout;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowOnlyWhenRecyclerDataIsSet() {
        RecyclerView list = open().recyclerView;
        // Four cards are shown. The second costs more than the 15000 points held, since claiming
        // it below only shows the not-enough-points toast.
        assertEquals(4, list.getChildCount());
        assertEquals("100 Diamonds", text(list.getChildAt(0), R.id.coins));
        assertEquals("in 12000 points", text(list.getChildAt(3), R.id.points));
        assertEquals("Claim It", text(list.getChildAt(2), R.id.reddems));

        prefs.edit().remove("recycler_data").commit();
        assertEquals(View.GONE, open().recyclerView.getVisibility());
    }

    @Test
    public void claimNeedsEnoughPointsAndAMail() {
        Payout_Activity payout = open();
        payout.recyclerView.getChildAt(1).findViewById(R.id.reddems).performClick();
        assertEquals("You don't have enough points to claim", ShadowToast.getTextOfLatestToast());
        // A refused claim opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        payout.recyclerView.getChildAt(0).findViewById(R.id.reddems).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button).performClick();
        assertEquals("Please enter correct mail id", ShadowToast.getTextOfLatestToast());
        // An empty mail field is refused and leaves the coins at "15000".
        assertEquals("15000", prefs.getString("coin", null));

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("me@mail.example");
        long before = System.currentTimeMillis() / 1000;
        dialog.findViewById(R.id.button).performClick();
        // Card 0 costs 10000 points: 15000 minus 10000 leaves "5000". The record stores "10000" as
        // points and "100" under "ruppes".
        assertEquals("5000", prefs.getString("coin", null));
        Map<String, DataSnapshotNode> claims = query.Database.getInstance().repo.root.child("redeem_info").child(prefs.getString("device_id", null)).children;
        assertEquals(1, claims.size());
        // The record's key is 1000000000000 minus the claim time in seconds, so newer claims get
        // smaller keys. The check allows up to five seconds between before and the click; for
        // example, before = 100 accepts keys from 999999999895 to 999999999900.
        long reversed = Long.parseLong(claims.keySet().iterator().next());
        assertTrue(reversed <= 1000000000000L - before && reversed >= 1000000000000L - before - 5);
        DataSnapshotNode claim = claims.values().iterator().next();
        assertEquals("10000", claim.child("points").getValue());
        assertEquals("100", claim.child("ruppes").getValue());
        assertEquals("me@mail.example", claim.child("mailId").getValue());
        assertEquals(MainActivity.class.getName(), shadowOf(payout).getNextStartedActivity().getComponent().getClassName());
    }
}
