// Stands in for the database's reference to a path.
package events;

import query.Query;
import query.QueryPath;
import query.RepoHandle;

public final class EventSource extends Query {
    public EventSource(RepoHandle repo, QueryPath path) {
        super(repo, path);
    }

    /** The reference to the child path. */
    public EventSource child(String child) {
        return new EventSource(repo, path.child(child));
    }

    /** Writes the value here; null removes it. */
    public void setValue(Object value) {
        repo.set(path, value);
    }

    /** The last key of the path, null at the root. */
    public String getKey() {
        return path.keys.isEmpty() ? null : path.keys.get(path.keys.size() - 1);
    }
}
