// Stands in for the database's immutable tree: values by path.
package tree;

import java.util.Map;
import java.util.TreeMap;
import query.QueryPath;

public final class PathTree {
    public interface NodeVisitor {
        Object visitNode(QueryPath path, Object value, Object accum);
    }

    public Object value;
    public final TreeMap<String, PathTree> children = new TreeMap<>();

    public void set(QueryPath path, Object value) {
        PathTree tree = this;
        for (String key : path.keys) {
            PathTree child = tree.children.get(key);
            if (child == null) {
                child = new PathTree();
                tree.children.put(key, child);
            }
            tree = child;
        }
        tree.value = value;
    }

    /** Visits each value, this node first, then the children in key order; each visit's result is the next accum. */
    public Object fold(QueryPath path, NodeVisitor visitor, Object accum) {
        if (value != null) {
            accum = visitor.visitNode(path, value, accum);
        }
        for (Map.Entry<String, PathTree> entry : children.entrySet()) {
            accum = entry.getValue().fold(path.child(entry.getKey()), visitor, accum);
        }
        return accum;
    }
}
