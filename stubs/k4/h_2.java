// Stands in for the realtime database: one in-memory repo, client and server in this process.
package k4;

import events.EventSource;
import query.QueryPath;
import query.RepoHandle;

public final class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public final RepoHandle repo = new RepoHandle();

    public static h_2 a() {
        return INSTANCE;
    }

    /** The reference to the root of the database. */
    public EventSource b() {
        return new EventSource(repo, QueryPath.ROOT);
    }
}
