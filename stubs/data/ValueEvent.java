// Stands in for the database's data snapshot: a reference and the node at it.
package data;

import events.EventSource;
import nodes.ValueHolder;

public final class ValueEvent {
    public final EventSource source;
    public final ValueHolder value;

    public ValueEvent(EventSource source, ValueHolder value) {
        this.source = source;
        this.value = value;
    }
}
