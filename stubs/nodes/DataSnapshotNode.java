// Stands in for the database's node: a leaf value or children by key, never changed once made.
package nodes;

import java.util.Map;
import java.util.TreeMap;
import query.QueryPath;

public final class DataSnapshotNode {
    public static final DataSnapshotNode EMPTY = new DataSnapshotNode(null, new TreeMap<String, DataSnapshotNode>());

    public final Object value;
    public final TreeMap<String, DataSnapshotNode> children;

    private DataSnapshotNode(Object value, TreeMap<String, DataSnapshotNode> children) {
        this.value = value;
        this.children = children;
    }

    /** A node for a plain value or a map of them; null and empty maps give EMPTY. */
    public static DataSnapshotNode of(Object value) {
        if (!(value instanceof Map)) {
            return value == null ? EMPTY : new DataSnapshotNode(value, new TreeMap<String, DataSnapshotNode>());
        }
        TreeMap<String, DataSnapshotNode> children = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            DataSnapshotNode child = of(entry.getValue());
            if (child != EMPTY) {
                children.put(String.valueOf(entry.getKey()), child);
            }
        }
        return children.isEmpty() ? EMPTY : new DataSnapshotNode(null, children);
    }

    public DataSnapshotNode child(String key) {
        DataSnapshotNode child = children.get(key);
        return child == null ? EMPTY : child;
    }

    public DataSnapshotNode at(QueryPath path) {
        DataSnapshotNode node = this;
        for (String key : path.keys) {
            node = node.child(key);
        }
        return node;
    }

    /** A copy of this node with the node put at the path. */
    public DataSnapshotNode with(QueryPath path, DataSnapshotNode node) {
        if (path.keys.isEmpty()) {
            return node;
        }
        String key = path.keys.get(0);
        DataSnapshotNode child = child(key).with(new QueryPath(path.keys.subList(1, path.keys.size())), node);
        TreeMap<String, DataSnapshotNode> next = new TreeMap<>(children);
        if (child == EMPTY) {
            next.remove(key);
        } else {
            next.put(key, child);
        }
        return next.isEmpty() ? EMPTY : new DataSnapshotNode(null, next);
    }

    public Object getValue() {
        return toValue(false);
    }

    /**
     * The leaf value, or a map of the children's values. This store keeps no priorities, so the
     * export form (true) holds the same values as the plain one.
     */
    public Object toValue(boolean exportFormat) {
        if (children.isEmpty()) {
            return value;
        }
        Map<String, Object> values = new TreeMap<>();
        for (Map.Entry<String, DataSnapshotNode> entry : children.entrySet()) {
            values.put(entry.getKey(), entry.getValue().toValue(exportFormat));
        }
        return values;
    }
}
