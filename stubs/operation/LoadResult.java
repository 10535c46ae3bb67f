// Stands in for the database's merge operation: values to write below a path.
package operation;

import query.QueryPath;
import query.TagSet;

public final class LoadResult {
    public final LoadSource source;
    public final QueryPath path;
    public final TagSet values;

    public LoadResult(LoadSource source, QueryPath path, TagSet values) {
        this.source = source;
        this.path = path;
        this.values = values;
    }
}
