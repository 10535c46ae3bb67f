/*
 * Drives the main screen, and the screens it opens, through Robolectric, with state kept in the
 * "AppPreferences" shared preferences file. The daily check-in test follows one flow end to end. A
 * dialog on the main screen starts WebsiteActivity with a bonus extra, and the countdown reveals
 * the continue button. Clicking it pays the bonus and marks the check-in. Other tests cover the
 * link list gated by "rcdt", the buttons that open each screen, and how the other screens return
 * to main, including when offline.
 */
package com.cyveza.maxxgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        // Each test starts from 50 coins and a check_in value of the string "null"; the daily test
        // later checks that it has changed.
        prefs.edit().putString("coin", "50").putString("check_in", "null").commit();
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void dailyClaimPaysTheBonusAfterTheCountdown() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.dailybtn).performClick();
        // Clicking the dialog's button is what starts the website page.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Intent website = shadowOf(main).getNextStartedActivity();
        assertEquals(WebsiteActivity.class.getName(), website.getComponent().getClassName());
        assertEquals("100", website.getStringExtra("bonus"));

        // The captured intent is reused to start WebsiteActivity, so the page sees the same bonus
        // extra.
        WebsiteActivity page = start(WebsiteActivity.class, website);
        assertEquals(View.GONE, page.continueButton.getVisibility());
        // Sixty-one seconds of looper time covers the page's 60-second countdown, after which the
        // continue button becomes visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, page.continueButton.getVisibility());
        page.continueButton.performClick();
        // The 50 stored coins plus the 100 bonus give "150".
        assertEquals("150", prefs.getString("coin", null));
        assertTrue(!"null".equals(prefs.getString("check_in", "null")));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = start(MainActivity.class, null);
        again.findViewById(R.id.dailybtn).performClick();
        // After the claim, a fresh main screen answers the daily button with a dialog titled
        // "Congratulations".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void linkListFollowsRcdtAndOpensTheStoredLink() {
        // Without "rcdt" set, the link list is hidden.
        assertEquals(View.GONE, start(MainActivity.class, null).recyclerView.getVisibility());

        // Titles come from "at" and "at1" and links from "ltxt" and "ltxt1", paired by suffix, as
        // the row checks below show.
        prefs.edit().putString("rcdt", "true").putString("at", "First").putString("at1", "Second")
                .putString("ltxt", "https://links.example/one").putString("ltxt1", "https://links.example/two").commit();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView list = main.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("First", ((TextView) list.getChildAt(0).findViewById(R.id.txtst)).getText().toString());
        assertEquals("Second", ((TextView) list.getChildAt(1).findViewById(R.id.txtst)).getText().toString());
        // Each row click fires an ACTION_VIEW intent that carries that row's stored link.
        list.getChildAt(0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://links.example/one", view.getDataString());
        list.getChildAt(1).performClick();
        view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://links.example/two", view.getDataString());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // buttons and screens are parallel arrays: button i should open screens[i] and finish the
        // main screen.
        int[] buttons = {R.id.spinbtn, R.id.reddembtnn, R.id.scratchbtn, R.id.watchbtn};
        Class<?>[] screens = {SpinActivity.class, Payout_Activity.class, Silver_Activity.class, Bakwass_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A new main screen is built for each button, since each click finishes the screen it
            // was made on.
            MainActivity main = start(MainActivity.class, null);
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertTrue(main.isFinishing());
        }
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.ratebtn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyveza.maxxgo", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.privacy).performClick();
        assertEquals("https://policy.example/p/privacy-policy.html", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void otherScreensReturnToMain() {
        String main = MainActivity.class.getName();
        Class<?>[] screens = {SpinActivity.class, Silver_Activity.class, Payout_Activity.class, Bakwass_Activity.class};
        for (Class<?> type : screens) {
            Activity screen = start(type.asSubclass(Activity.class), null);
            // Both the menu button and the back key send each screen back to main and finish it.
            screen.findViewById(R.id.menubtn).performClick();
            assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
            screen = start(type.asSubclass(Activity.class), null);
            screen.onBackPressed();
            assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Spin and Silver show the "No Connection" dialog when they
        // start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Class<?> type : new Class<?>[] {SpinActivity.class, Silver_Activity.class}) {
            Activity screen = start(type.asSubclass(Activity.class), null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("No Connection", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The dialog's positive button should start main once the looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(main, shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
