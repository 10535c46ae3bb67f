// Stands in for the database's compound write: values by path.
package query;

import java.util.Map;
import java.util.TreeMap;
import nodes.DataSnapshotNode;
import tree.PathTree;

public final class TagSet {
    public final PathTree tree = new PathTree();

    /** Keys are paths ("a/b"), values are plain values or maps. */
    public static TagSet fromMap(Map<?, ?> values) {
        TagSet set = new TagSet();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            set.tree.set(QueryPath.ROOT.child(String.valueOf(entry.getKey())), DataSnapshotNode.of(entry.getValue()));
        }
        return set;
    }

    /** The values by path key. */
    public Map<String, Object> entries() {
        Map<String, Object> entries = new TreeMap<>();
        tree.fold(QueryPath.ROOT, new PrefsEntryVisitor(entries), null);
        return entries;
    }

    /** The node with these values written below the path. */
    public DataSnapshotNode applyTo(DataSnapshotNode node, QueryPath path) {
        for (Map.Entry<String, Object> entry : entries().entrySet()) {
            node = node.with(path.child(entry.getKey()), DataSnapshotNode.of(entry.getValue()));
        }
        return node;
    }
}
