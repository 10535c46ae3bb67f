// Stands in for the database's data event: a change as one registration receives it.
package view;

import data.ValueEvent;
import query.Registration;
import view.Event.EventType;

public final class EventRecord {
    public final EventType eventType;
    public final Registration registration;
    public final ValueEvent snapshot;
    public final String previousKey;

    public EventRecord(EventType eventType, Registration registration, ValueEvent snapshot, String previousKey) {
        this.eventType = eventType;
        this.registration = registration;
        this.snapshot = snapshot;
        this.previousKey = previousKey;
    }
}
