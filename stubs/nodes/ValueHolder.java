// Stands in for the database's indexed node: the node an event carries.
package nodes;

public final class ValueHolder {
    public final DataSnapshotNode node;

    public ValueHolder(DataSnapshotNode node) {
        this.node = node;
    }
}
