// Stands in for the database's path: the keys from the root.
package query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryPath {
    public static final QueryPath ROOT = new QueryPath(Collections.<String>emptyList());

    public final List<String> keys;

    public QueryPath(List<String> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    /** The path below this one; the child may hold several keys split by '/'. */
    public QueryPath child(String child) {
        List<String> next = new ArrayList<>(keys);
        for (String key : child.split("/")) {
            if (!key.isEmpty()) {
                next.add(key);
            }
        }
        return new QueryPath(next);
    }

    /** The path of {@code to} below {@code from}, which must hold it. */
    public static QueryPath relative(QueryPath from, QueryPath to) {
        int n = from.keys.size();
        Utilities.hardAssert(to.keys.size() >= n && to.keys.subList(0, n).equals(from.keys));
        return new QueryPath(to.keys.subList(n, to.keys.size()));
    }

    public String toKeyString() {
        return keys.isEmpty() ? "/" : String.join("/", keys);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryPath && ((QueryPath) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
