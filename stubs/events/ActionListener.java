// Stands in for the database's child event listener.
package events;

public interface ActionListener {
}
