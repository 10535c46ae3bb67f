// Stands in for the database's reference to a path.
package events;

import k4.m_2;
import query.QueryPath;
import query.RepoHandle;

public final class EventSource extends m_2 {
    public EventSource(RepoHandle repo, QueryPath path) {
        super(repo, path);
    }

    /** The reference to the child path. */
    public EventSource a(String child) {
        return new EventSource(a, b.child(child));
    }

    /** Writes the value here; null removes it. */
    public void c(Object value) {
        a.set(b, value);
    }

    /** The last key of the path, null at the root. */
    public String getKey() {
        return b.keys.isEmpty() ? null : b.keys.get(b.keys.size() - 1);
    }
}
