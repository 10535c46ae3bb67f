/*
 * Checks that LifecycleListenerSet passes onStart, onStop and onDestroy to every target in its
 * listeners collection, in the order the events are called.
 */
package lifecycle;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LifecycleListenerSetTest {
  private final StringBuilder log = new StringBuilder();

  /**
   * Target that only logs lifecycle calls. The resource callbacks are empty because no load
   * happens.
   */
  private class LoggingTarget extends CustomTarget<Object> {
    @Override public void onResourceReady(Object resource, Transition<? super Object> t) {}

    @Override public void onLoadCleared(Drawable placeholder) {}

    @Override public void onStart() {
      log.append("start ");
    }

    @Override public void onStop() {
      log.append("stop ");
    }

    @Override public void onDestroy() {
      log.append("destroy ");
    }
  }

  @Test
  public void eventsReachEveryTarget() {
    LifecycleListenerSet set = new LifecycleListenerSet();
    LoggingTarget first = new LoggingTarget();
    LoggingTarget second = new LoggingTarget();
    set.listeners.add(first);
    set.listeners.add(second);
    set.onStart();
    set.onStop();
    set.onDestroy();
    // Both targets log the same word, so this proves each event reaches both targets before the
    // next event. It does not show which target is called first.
    assertEquals("start start stop stop destroy destroy ", log.toString());
  }
}
