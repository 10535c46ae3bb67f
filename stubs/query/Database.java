// Stands in for the realtime database: one in-memory repo, client and server in this process.
package query;

import events.EventSource;

public final class Database {
    private static final Database INSTANCE = new Database();

    public final RepoHandle repo = new RepoHandle();

    public static Database getInstance() {
        return INSTANCE;
    }

    /** The reference to the root of the database. */
    public EventSource getReference() {
        return new EventSource(repo, QueryPath.ROOT);
    }
}
