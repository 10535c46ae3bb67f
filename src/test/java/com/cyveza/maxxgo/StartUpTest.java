/*
 * Robolectric tests of start-up on the application's "AppPreferences" preferences and the Database
 * singleton. Online, SplashActivity copies chosen vip_info children into preferences and hands off
 * through CheckActivity to MainActivity. Offline, it keeps re-showing a "No Connection" dialog.
 * CheckActivity writes start values on a first launch and resets daily counters only when the
 * stored day is not today. State from the database and its listeners would carry into the next
 * test, so the @After method clears both.
 */
package com.cyveza.maxxgo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import events.EventSource;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import query.Database;
import query.RegistrationManager;

/** SplashActivity online and offline, then CheckActivity's first launch and daily reset. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartUpTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    /**
     * Same yyyy-MM-dd form that CheckActivity is expected to store under "daily".
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Takes the splash listeners off the book (so they count as removed) and empties the database. */
    @After
    public void clearDatabase() {
        synchronized (RegistrationManager.instance.registrations) {
            RegistrationManager.instance.registrations.clear();
        }
        // Setting the root to null drops every child, so each test starts from an empty tree.
        Database.getInstance().getReference().setValue(null);
    }

    /**
     * Robolectric removes the intent it returns, so this must be called at most once per started
     * activity. It throws if nothing was started.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlineCopiesVipInfoThenGoesOnThroughCheckToMain() throws Exception {
        EventSource vipInfo = Database.getInstance().getReference().child("vip_info");
        vipInfo.child("spin_cnt").setValue("5");
        // Both are written before the listener exists. The key-set check below shows spin_cnt is
        // copied and not_listed is not.
        vipInfo.child("not_listed").setValue("x");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work posted during setup, so the listener is registered before the writes that
        // follow.
        shadowOf(getMainLooper()).idle();
        // Written once the listener is on: each gives one more child event.
        vipInfo.child("Payoff").setValue("true");
        vipInfo.child("Apptext1").setValue("Hello");
        // The copy renames keys: spin_cnt to spin1, Payoff to recycler_data, Apptext1 to at.
        assertEquals("5", prefs.getString("spin1", null));
        assertEquals("true", prefs.getString("recycler_data", null));
        assertEquals("Hello", prefs.getString("at", null));
        // Exact set: "qureka" is written by the splash itself, and nothing else (such as
        // not_listed) may appear.
        assertEquals(new HashSet<>(Arrays.asList("qureka", "spin1", "recycler_data", "at")), prefs.getAll().keySet());

        // SplashThread's pause runs on Robolectric's clock; its hand-off reaches the main looper.
        Intent check = null;
        // Polls for up to 500 rounds of 10 ms sleep plus a looper idle. If no hand-off arrives,
        // check stays null and the next line throws.
        for (int i = 0; i < 500 && check == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            check = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        CheckActivity checkActivity = Robolectric.buildActivity(CheckActivity.class, check).setup().get();
        assertEquals(MainActivity.class.getName(), startedClass(checkActivity));
    }

    @Test
    public void offlineShowsNoConnectionAndItsOkChecksAgain() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash takes its offline path at setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Connection", ((TextView) first.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Pressing OK must dismiss the first dialog and show a fresh one, without starting another
        // screen or finishing the splash.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(first.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void checkFirstLaunchStoresStartValues() {
        // Seeds the ANDROID_ID value that should be stored as device_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedClass(check));
        assertEquals("dev-1", prefs.getString("device_id", null));
        for (String key : new String[] {"coin", "spin", "wc", "silver", "gold"}) {
            // The key doubles as the failure message, so a wrong counter is named.
            assertEquals(key, "0", prefs.getString(key, null));
        }
        assertEquals(today, prefs.getString("daily", null));
        assertEquals(Collections.singleton("1000"), prefs.getStringSet("watch_videos", null));
    }

    /**
     * Writes every seed as a string and commits synchronously so CheckActivity reads it at setup.
     * It then returns all preferences afterwards. Values from an earlier call in the same test
     * stay unless the seed overwrites them.
     */
    private Map<String, ?> checkAfterUse(Map<String, String> stored) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : stored.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedClass(check));
        return prefs.getAll();
    }

    @Test
    public void checkResetsCountersOnANewDayOnly() {
        Map<String, Object> expected = new HashMap<>();
        // Flat key/value pairs, paired up by the loop below.
        String[] stored = {"device_id", "dev-1", "daily", today, "coin", "50", "spin", "3", "wc", "2",
                "silver", "4", "gold", "5", "check_in", "done"};
        Map<String, String> seed = new HashMap<>();
        for (int i = 0; i < stored.length; i += 2) {
            seed.put(stored[i], stored[i + 1]);
        }
        expected.putAll(seed);
        // Same day: nothing is changed or added, so the preferences equal the seed exactly.
        assertEquals(expected, checkAfterUse(seed));

        // An old day triggers the reset. Spin, wc, silver and gold become "0", check_in becomes
        // the string "null", and watch_videos becomes {"1000"}. Daily is rewritten to today
        // (expected still holds today), while coin stays "50" and device_id stays "dev-1".
        seed.put("daily", "2000-01-01");
        expected.put("check_in", "null");
        expected.put("watch_videos", Collections.singleton("1000"));
        for (String key : new String[] {"spin", "wc", "silver", "gold"}) {
            expected.put(key, "0");
        }
        assertEquals(expected, checkAfterUse(seed));
    }
}
