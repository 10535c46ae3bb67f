// Stands in for the database's change: what happened to which child.
package view;

import nodes.EventExtra;
import nodes.ValueHolder;
import view.Event.EventType;

public final class EventRequest {
    public final EventType eventType;
    public final String childKey;
    public final ValueHolder node;
    public final EventExtra previousKey;

    public EventRequest(EventType eventType, String childKey, ValueHolder node, EventExtra previousKey) {
        this.eventType = eventType;
        this.childKey = childKey;
        this.node = node;
        this.previousKey = previousKey;
    }
}
