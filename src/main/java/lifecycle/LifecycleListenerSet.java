package lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import target.LifecycleObserver;
import util.WeakSets;

/**
 * A LifecycleListener which broadcasts any called events to a weakly held set of observers.
 */
public final class LifecycleListenerSet implements LifecycleListener {
  /**
   * Keys are held weakly, so an observer that nothing else references can drop out of the set
   * without being removed.
   */
  public final Set<LifecycleObserver<?>> listeners =
      Collections.newSetFromMap(new WeakHashMap<LifecycleObserver<?>, Boolean>());

  @Override public void onDestroy() {
    for (LifecycleObserver<?> observer : WeakSets.snapshot(listeners)) {
      observer.onDestroy();
    }
  }

  @Override public void onStart() {
    for (LifecycleObserver<?> observer : WeakSets.snapshot(listeners)) {
      observer.onStart();
    }
  }

  @Override public void onStop() {
    for (LifecycleObserver<?> observer : WeakSets.snapshot(listeners)) {
      observer.onStop();
    }
  }
}
