// Stands in for the database's event kinds.
package view;

public final class Event {
    public enum EventType {
        CHILD_REMOVED, CHILD_ADDED, CHILD_MOVED, CHILD_CHANGED, VALUE
    }
}
