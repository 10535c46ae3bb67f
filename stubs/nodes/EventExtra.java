// Stands in for the database's child key, as an event's previous sibling.
package nodes;

public final class EventExtra {
    public final String key;

    public EventExtra(String key) {
        this.key = key;
    }
}
