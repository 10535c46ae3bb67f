/*
 * Launches SplashActivity under Robolectric with the intent a home screen sends, then walks the
 * app one screen at a time. For each screen it prints the activity's class name and the visible
 * texts, waits for that screen to start another activity, and builds that one next. The walk ends
 * at the first screen that starts nothing within its wait.
 */
package com.cyveza.maxxgo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches SplashActivity as the phone's launcher would, lets start-up
 * run past the splash pause and prints each screen it reaches with the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        while (true) {
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            Intent next = null;
            // Each round sleeps 50 ms of real time so background threads can post their work, then
            // advances the main looper's clock by 100 ms. The 100 rounds allow at most 10 s of
            // looper time, about 5 s of real time.
            for (int waited = 0; next == null && waited < 100; waited++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                next = shadowOf(screen).getNextStartedActivity();
            }
            // A screen that starts nothing in time ends the run. Nothing is asserted, so the test
            // only fails on an exception.
            if (next == null) {
                return;
            }
            // The next screen is built from the class named in the started intent's explicit
            // component and given that intent, as Android would deliver it.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Depth-first walk over the view tree. Buttons and edit texts extend TextView, so they print
     * too. A view that is not shown is skipped with its whole subtree.
     */
    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
