/*
 * Visits path tree nodes, storing each node's value in the given map under its path's key string,
 * with defaults included.
 */
package query;

import java.util.Map;
import nodes.DataSnapshotNode;
import tree.PathTree;

public final class PrefsEntryVisitor implements PathTree.NodeVisitor {
  public final Map entries;
  public final boolean includeDefaults;

  public PrefsEntryVisitor(final Map entries) {
    this.entries = entries;
    this.includeDefaults = true;
  }

  @Override public Object visitNode(QueryPath path, Object value, Object accum) {
    DataSnapshotNode node = (DataSnapshotNode) value;
    entries.put(path.toKeyString(), node.toValue(includeDefaults));
    // Returns null, so nothing accumulates between visits.
    return null;
  }
}
