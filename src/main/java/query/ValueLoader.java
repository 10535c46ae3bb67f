/*
 * Runs a load as a Callable: it finds the query for the request, merges the tags into storage, and
 * applies a load result built from that query's parameters and a relative path.
 */
package query;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import operation.LoadResult;
import operation.LoadSource;
import view.QuerySpec;

public final class ValueLoader implements Callable {
  public final QueryRepo owner;
  public final LoadRequest request;
  public final QueryPath queryPath;
  public final Map tags;

  public ValueLoader(QueryRepo owner, LoadRequest query, QueryPath path, Map tags) {
    this.owner = owner;
    this.request = query;
    this.queryPath = path;
    this.tags = tags;
  }

  @Override public Object call() throws Exception {
    List events = Collections.emptyList();
    final QuerySpec spec = QueryRepo.findQuery(this.owner, this.request);
    // If no query matches the request, nothing is merged or applied and an empty list is returned.
    if (spec != null) {
      final QueryPath path = QueryPath.relative(spec.path, this.queryPath);
      final TagSet tagSet = TagSet.fromMap(tags);
      // Merges at the path given to the constructor, while the result carries the relative one.
      this.owner.storage.merge(this.queryPath, tagSet);
      final LoadResult result = new LoadResult(LoadSource.forParams(spec.params), path, tagSet);
      events = QueryRepo.applyOperation(this.owner, spec, result);
    }
    return events;
  }
}
