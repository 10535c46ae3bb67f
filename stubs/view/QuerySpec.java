// Stands in for the database's query spec: a path and its params.
package view;

import java.util.Collections;
import java.util.Map;
import query.QueryPath;

public final class QuerySpec {
    public final QueryPath path;
    public final Map<String, Object> params;

    public QuerySpec(QueryPath path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    /** The default query at the path. */
    public static QuerySpec defaultQueryAtPath(QueryPath path) {
        return new QuerySpec(path, Collections.<String, Object>emptyMap());
    }

    /** Whether this is the default query, with no params. */
    public boolean isDefault() {
        return params.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QuerySpec && ((QuerySpec) o).path.equals(path) && ((QuerySpec) o).params.equals(params);
    }

    @Override
    public int hashCode() {
        return 31 * path.hashCode() + params.hashCode();
    }
}
