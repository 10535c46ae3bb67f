/*
 * Forwards each lifecycle callback to every Target in a weakly keyed set, iterating a snapshot
 * copy each time.
 */
package lifecycle;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A LifecycleListener which broadcasts any called events to a weakly held set of observers.
 */
public final class LifecycleListenerSet implements LifecycleListener {
  /**
   * Weak keys drop a target once nothing else holds it; adding the same target twice keeps a
   * single entry.
   */
  public final Set<Target<?>> listeners =
      Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override public void onDestroy() {
    // Iterating a snapshot lets observers join or leave the set during dispatch without breaking
    // the loop.
    for (Target<?> observer : Util.getSnapshot(listeners)) {
      observer.onDestroy();
    }
  }

  @Override public void onStart() {
    for (Target<?> observer : Util.getSnapshot(listeners)) {
      observer.onStart();
    }
  }

  @Override public void onStop() {
    for (Target<?> observer : Util.getSnapshot(listeners)) {
      observer.onStop();
    }
  }
}
