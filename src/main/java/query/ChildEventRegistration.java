/*
 * Wraps a listener, its data store and a query as a registration that turns incoming changes into
 * event records and then reacts to them. createRegistration builds a record whose snapshot points
 * at the changed child, and onEvent later consumes such records: for events whose type has ordinal
 * 1 it copies a string value into the private "AppPreferences" store under a key chosen from the
 * source key. Equality covers listener, store and query, while matchesListener compares the
 * listener alone.
 */
package query;

import android.content.Context;
import app.rewards.CoinPrefs;
import app.ui.SplashResultHandler;
import data.ValueEvent;
import events.ActionListener;
import events.EventSource;
import events.ListenError;
import java.util.Objects;
import mapping.ValueConverter;
import nodes.EventExtra;
import nodes.ValueHolder;
import view.Event.EventType;
import view.EventRecord;
import view.EventRequest;
import view.QuerySpec;

/**
 * Internal implementation of a Repository event listener.
 */
public final class ChildEventRegistration extends Registration {
  public final RepoHandle store;
  public final ActionListener registrar;
  public final QuerySpec query;

  public ChildEventRegistration(RepoHandle store, ActionListener registrar, QuerySpec query) {
    this.store = store;
    this.registrar = registrar;
    this.query = query;
  }

  /**
   * Keeps the same store and listener, so the copy still matches this one in matchesListener but
   * is equal to it only if the queries are equal.
   */
  @Override public Registration withQuery(QuerySpec newQuery) {
    return new ChildEventRegistration(store, registrar, newQuery);
  }

  /**
   * Only the registrar is compared, so registrations that differ only in store or query count as
   * the same listener.
   */
  @Override public boolean matchesListener(Registration other) {
    return (other instanceof ChildEventRegistration && ((ChildEventRegistration) other).registrar.equals(registrar));
  }

  @Override public boolean isChildEvent(EventType eventType) {
    return eventType != EventType.VALUE;
  }

  @Override public EventRecord createRegistration(EventRequest change, QuerySpec query) {
    // Uses the query passed in, not this.query; for example a query path a/b with child key c
    // gives a/b/c as the snapshot's source.
    QueryPath childPath = query.path.child(change.childKey);
    EventSource reference = new EventSource(this.store, childPath);
    ValueHolder node = change.node;
    ValueEvent snapshot = new ValueEvent(reference, node);
    EventExtra previousKey = change.previousKey;
    // A missing previous key becomes a null previous-key string rather than an error.
    EventRecord record = new EventRecord(change.eventType, this, snapshot,
        previousKey != null ? previousKey.key : null);
    return record;
  }

  /**
   * Only checks that the registrar is non-null, throwing NullPointerException otherwise.
   */
  @Override public void handleCancel(final ListenError error) {
    Objects.requireNonNull(this.registrar);
  }

  @Override public void onEvent(EventRecord eventRecord) {
    // Records that reach a registration already removed are dropped with no side effect.
    if (isRemoved()) {
      return;
    }

    // Branches on the enum ordinal, so reordering EventType's constants changes which branch runs;
    // ordinals outside 0 to 3 do nothing.
    switch (eventRecord.eventType.ordinal()) {
      case 1: {
        // Copies each known entry into its own key of the "AppPreferences" store
        SplashResultHandler handler = (SplashResultHandler) registrar;
        Objects.requireNonNull(handler);
        ValueEvent snapshot = eventRecord.snapshot;
        EventSource reference = (EventSource) snapshot.source;
        String key = reference.getKey();
        // The raw node value is converted to a String, which becomes the stored preference value.
        String value = ValueConverter.convert(((ValueHolder) snapshot.value).node.getValue(), String.class);
        // Matching is exact and case-sensitive, a key not listed writes nothing, and a null key
        // throws NullPointerException here. For example, a source key "spin_cnt" whose value
        // converts to "10" stores "10" under "spin1", while "q1" keeps its own name; every write
        // targets the same private store.
        if (key.equals("qureka_link")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "qureka", value);
        } else if (key.equals("spin_cnt")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "spin1", value);
        } else if (key.equals("scratch_cnt")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "silver1", value);
        } else if (key.equals("Payoff")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "recycler_data", value);
        } else if (key.equals("recycler_data1")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "recycler_data1", value);
        } else if (key.equals("q1")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "q1", value);
        } else if (key.equals("q2")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "q2", value);
        } else if (key.equals("q3")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "q3", value);
        } else if (key.equals("offer")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "o1", value);
        } else if (key.equals("Play & game")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "o2", value);
        } else if (key.equals("Play & Quiz")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "o3", value);
        } else if (key.equals("play & win")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "o4", value);
        } else if (key.equals("play & match")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "o5", value);
        } else if (key.equals("website")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "web", value);
        } else if (key.equals("Instagram")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "insta", value);
        } else if (key.equals("visit")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "visite", value);
        } else if (key.equals("telegram")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "tele", value);
        } else if (key.equals("youtube")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "you", value);
        } else if (key.equals("Adsoff")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "rcdt", value);
        } else if (key.equals("Applogo1")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "lg", value);
        } else if (key.equals("Applogo2")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "lg2", value);
        } else if (key.equals("link1")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "ltxt", value);
        } else if (key.equals("link2")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "ltxt1", value);
        } else if (key.equals("Apptext1")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "at", value);
        } else if (key.equals("Apptext2")) {
            CoinPrefs.putString(handler.activity, "AppPreferences", Context.MODE_PRIVATE, "at1", value);
        }
      } break;

      // The other three ordinals only require a non-null registrar and otherwise change nothing.
      case 0:
      case 2:
      case 3: {
        Objects.requireNonNull(this.registrar);
      } break;
    }
  }

  @Override public QuerySpec getQuery() {
    return this.query;
  }

  @Override public int hashCode() {
    // Mixes registrar, store and query with the usual 31 multiplier, the same three fields equals
    // compares, so equal registrations hash alike.
    int result = registrar.hashCode();
    result = 31 * result + store.hashCode();
    result = 31 * result + query.hashCode();
    return result;
  }

  @Override public boolean equals(Object o) {
    if (o instanceof ChildEventRegistration) {
      ChildEventRegistration other = (ChildEventRegistration) o;
      // All three fields must be equal; a null field in the other registration throws
      // NullPointerException.
      return other.registrar.equals(registrar) && other.store.equals(store) && other.query.equals(query);
    }
    return false;
  }

  @Override public String toString() {
    return "ChildEventRegistration";
  }
}
