// Stands in for the database's sync tree of tagged queries, each with the view it last reported.
package query;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import nodes.DataSnapshotNode;
import operation.LoadResult;
import view.EventRecord;
import view.QuerySpec;

public final class QueryRepo {
    public final RepoHandle storage;
    public final Map<LoadRequest, QuerySpec> queries = new HashMap<>();
    public final Map<QuerySpec, DataSnapshotNode> views = new HashMap<>();

    public QueryRepo(RepoHandle storage) {
        this.storage = storage;
    }

    public static QuerySpec findQuery(QueryRepo owner, LoadRequest request) {
        return owner.queries.get(request);
    }

    /** Applies the result to the query's view; returns the events for the query's registrations. */
    public static List<EventRecord> applyOperation(QueryRepo owner, QuerySpec spec, LoadResult result) {
        DataSnapshotNode before = owner.views.getOrDefault(spec, DataSnapshotNode.EMPTY);
        DataSnapshotNode after = result.values.applyTo(before, result.path);
        owner.views.put(spec, after);
        List<EventRecord> events = new ArrayList<>();
        for (Registration registration : owner.storage.registrations) {
            if (spec.equals(registration.getQuery())) {
                events.addAll(RepoHandle.changes(registration, spec, before, after));
            }
        }
        return events;
    }
}
