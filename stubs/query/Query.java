// Stands in for the database's query: its repo, path and params.
package query;

import java.util.Collections;
import java.util.Map;

public class Query {
    public final RepoHandle repo;
    public final QueryPath path;
    /** References are default queries: no ordering or limits. */
    public final Map<String, Object> params = Collections.emptyMap();

    public Query(RepoHandle repo, QueryPath path) {
        this.repo = repo;
        this.path = path;
    }
}
