/*
 * Plays the spin, scratch and watch-video reward screens through Robolectric and checks what each
 * one stores in "AppPreferences". These are the coins, read through CoinPrefs, and the per-game
 * counters "spin", "silver" and "gold", compared against the limits in "spin1" and "silver1". Each
 * test seeds only the keys it needs. The class also checks that the main screen shows its banner
 * and native ad views, and that the offline watch screen leads back to main.
 */
package com.cyveza.maxxgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.rewards.CoinPrefs;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Spin, scratch and watch-video rewards, and the ads they show, through their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RewardScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void prefs(String... keyValues) {
        SharedPreferences.Editor e = ctx.getSharedPreferences("AppPreferences", 0).edit();
        // keyValues alternates key and value, so it needs an even length; an odd count throws on
        // the last index.
        for (int i = 0; i < keyValues.length; i += 2) e.putString(keyValues[i], keyValues[i + 1]);
        e.commit();
    }

    private String pref(String key) {
        return ctx.getSharedPreferences("AppPreferences", 0).getString(key, null);
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idling once after setup runs whatever the screen posted to the main looper while
        // starting.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Drags a finger across the card in rows from the top down to the given share of its height. */
    private static void scratch(View card, float share) {
        long t = SystemClock.uptimeMillis();
        // Rows are 10 pixels apart. With share 0.2 on a 500-pixel card, the loop strokes y = 0 to
        // 100, which is 11 rows.
        for (float y = 0; y <= card.getHeight() * share; y += 10) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
    }

    private static TextView prizeText() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.prizeText);
    }

    @Test
    public void spinPaysTheItemUnderThePointerAndBackWaitsForIt() {
        prefs("spin", "2", "coin", "10");
        SpinActivity a = open(SpinActivity.class);
        a.findViewById(R.id.rotate).performClick();
        a.onBackPressed();
        // Pressing back during a spin shows "Please Wait..." and keeps the screen open.
        assertEquals("Please Wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Ten seconds of looper time lets the wheel finish and the prize dialog appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The dialog text starts with the amount, which must be one of the R.array.dummy2 entries
        // and is added to the 10 coins; a prize of 50 would leave 60.
        String prize = prizeText().getText().toString().split(" ")[0];
        assertTrue(Arrays.asList(a.getResources().getStringArray(R.array.dummy2)).contains(prize));
        assertEquals(10 + Integer.parseInt(prize), CoinPrefs.getCoins(ctx));
        // The spin counter moves from "2" to "3", and spinInProgress is back to 0.
        assertEquals("3", pref("spin"));
        assertEquals(0, a.spinInProgress);
        ShadowDialog.getLatestDialog().findViewById(R.id.prizeButton).performClick();
        assertEquals(SpinActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noSpinsLeftAtTheStoredThreshold() {
        // With "spin" equal to "spin1", the rotate button only shows a toast: no animation is
        // created and no spin starts.
        prefs("spin", "5", "spin1", "5");
        SpinActivity a = open(SpinActivity.class);
        a.findViewById(R.id.rotate).performClick();
        assertEquals("No spins left for today. Please come back tommorrow", ShadowToast.getTextOfLatestToast());
        assertNull(a.spinningWheel.spinAnimation);
        assertEquals(0, a.spinInProgress);
    }

    @Test
    public void scratchPastHalfPaysTheShownPrizeOnce() {
        prefs("silver", "3", "coin", "10");
        Silver_Activity a = open(Silver_Activity.class);
        int prize = Integer.parseInt(a.scratchText.getText().toString());
        // Scratching the top 20% does not pay: no dialog appears and the coins stay at 10.
        scratch(a.scratchCard, 0.2f);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10, CoinPrefs.getCoins(ctx));
        scratch(a.scratchCard, 1);
        // Scratching the whole card twice pays the prize shown in scratchText only once and moves
        // "silver" from "3" to "4".
        scratch(a.scratchCard, 1);
        assertEquals(10 + prize, CoinPrefs.getCoins(ctx));
        assertEquals("4", pref("silver"));
        assertEquals(prize + " Points", prizeText().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.prizeButton).performClick();
        assertEquals(Silver_Activity.class.getName(), started(a));
    }

    @Test
    public void noScratchesLeftAtTheStoredThreshold() {
        // At the stored limit of 6 of 6, a full scratch only shows a toast; the coins and counter
        // stay put and no dialog opens.
        prefs("silver", "6", "silver1", "6", "coin", "10");
        Silver_Activity a = open(Silver_Activity.class);
        scratch(a.scratchCard, 1);
        assertEquals("No scratches left for today. Please come back tomorrow", ShadowToast.getTextOfLatestToast());
        assertEquals(10, CoinPrefs.getCoins(ctx));
        assertEquals("6", pref("silver"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void videoClosedAfterVd1StoresGoldPaysAndReopens() {
        prefs("gold", "3", "coin", "10");
        Bakwass_Activity a = open(Bakwass_Activity.class);
        assertEquals("7", ((TextView) a.findViewById(R.id.rt)).getText().toString());
        // Starting the video from vd1 and letting it close raises "gold" to "4", adds 5 coins (10
        // to 15) and restarts this screen.
        a.findViewById(R.id.vd1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", pref("gold"));
        assertEquals(15, CoinPrefs.getCoins(ctx));
        assertEquals(Bakwass_Activity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoClosedWithoutVd1StoresGoldOnly() {
        prefs("gold", "3", "coin", "10");
        Bakwass_Activity a = open(Bakwass_Activity.class);
        // Showing the ad directly, without vd1, still counts the view in "gold" but pays nothing
        // and leaves the screen open.
        a.interstitialAd.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", pref("gold"));
        assertEquals(10, CoinPrefs.getCoins(ctx));
        assertFalse(a.isFinishing());
    }

    @Test
    public void mainShowsTheBannerAndTheNativeAd() {
        MainActivity a = open(MainActivity.class);
        // Main's banner view is visible, and the native ad container's first child is a native ad
        // view.
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        FrameLayout nativeLayout = a.findViewById(R.id.native_ad_layout);
        assertTrue(nativeLayout.getChildAt(0) instanceof MaxNativeAdView);
    }

    @Test
    public void offlineWatchScreenOffersMain() {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the watch screen open a "No Connection" dialog whose
        // positive button leads to main.
        shadowOf(cm).setActiveNetworkInfo(null);
        Bakwass_Activity a = open(Bakwass_Activity.class);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Connection", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), started(a));
    }
}
