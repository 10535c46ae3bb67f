// Stands in for the database's repo: the tree of values and the registrations on it, in memory.
package query;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import nodes.DataSnapshotNode;
import nodes.EventExtra;
import nodes.ValueHolder;
import view.Event.EventType;
import view.EventRecord;
import view.EventRequest;
import view.QuerySpec;

public final class RepoHandle {
    public DataSnapshotNode root = DataSnapshotNode.EMPTY;
    public final List<Registration> registrations = new ArrayList<>();

    /** Runs the task on the main thread. */
    public void scheduleNow(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Adds the registration; it is told of each child already at its path. */
    public void add(Registration registration) {
        registrations.add(registration);
        raise(registration, DataSnapshotNode.EMPTY, root);
    }

    /** Writes the value at the path (null removes it) and tells the registrations what changed. */
    public void set(QueryPath path, Object value) {
        DataSnapshotNode before = root;
        root = root.with(path, DataSnapshotNode.of(value));
        for (Registration registration : new ArrayList<>(registrations)) {
            raise(registration, before, root);
        }
    }

    /** Stores the values of the set below the path. */
    public void merge(QueryPath path, TagSet values) {
        root = values.applyTo(root, path);
    }

    private static void raise(Registration registration, DataSnapshotNode before, DataSnapshotNode after) {
        QuerySpec query = registration.getQuery();
        for (EventRecord event : changes(registration, query, before.at(query.path), after.at(query.path))) {
            registration.onEvent(event);
        }
    }

    /** One event for each child that differs between the two nodes, in key order. */
    public static List<EventRecord> changes(Registration registration, QuerySpec query,
            DataSnapshotNode before, DataSnapshotNode after) {
        List<EventRecord> events = new ArrayList<>();
        TreeSet<String> keys = new TreeSet<>(before.children.keySet());
        keys.addAll(after.children.keySet());
        for (String key : keys) {
            DataSnapshotNode old = before.child(key);
            DataSnapshotNode now = after.child(key);
            boolean removed = now == DataSnapshotNode.EMPTY;
            EventType type = removed ? EventType.CHILD_REMOVED
                    : old == DataSnapshotNode.EMPTY ? EventType.CHILD_ADDED : EventType.CHILD_CHANGED;
            if (Objects.equals(old.getValue(), now.getValue()) || !registration.isChildEvent(type)) {
                continue;
            }
            TreeMap<String, DataSnapshotNode> siblings = removed ? before.children : after.children;
            String previous = siblings.lowerKey(key);
            EventRequest change = new EventRequest(type, key, new ValueHolder(removed ? old : now),
                    previous == null ? null : new EventExtra(previous));
            events.add(registration.createRegistration(change, query));
        }
        return events;
    }
}
