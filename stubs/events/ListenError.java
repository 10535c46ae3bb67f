// Stands in for the database's error that cancels a listener.
package events;

public final class ListenError {
}
