/*
 * Plain JUnit tests without the Robolectric runner. One runs ValueLoader.call against a RepoHandle
 * that has a child-event registration on "scores," then checks the stored tree and the events
 * returned. The other folds a TagSet built from a map through PrefsEntryVisitor and expects the
 * same map back.
 */
package query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.SplashResultHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import view.Event.EventType;
import view.EventRecord;
import view.QuerySpec;

/** ValueLoader's tagged merge and PrefsEntryVisitor's export. */
public class ValueLoaderTest {
    /**
     * Pairs alternate arguments as key and value. Keys must be Strings and the argument count
     * even, or the cast or index fails.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /**
     * Asserts that every event is an EventRecord of the given type, and returns the keys of their
     * snapshot sources in event order.
     */
    private static List<String> changed(List<?> events, EventType type) {
        List<String> keys = new ArrayList<>();
        for (Object event : events) {
            EventRecord record = (EventRecord) event;
            assertEquals(type, record.eventType);
            keys.add(record.snapshot.source.getKey());
        }
        return keys;
    }

    @Test
    public void callStoresTaggedMergeAndReturnsChangedChildren() throws Exception {
        RepoHandle repo = new RepoHandle();
        QueryRepo owner = new QueryRepo(repo);
        QueryPath scores = QueryPath.ROOT.child("scores");
        QuerySpec query = new QuerySpec(scores, Collections.<String, Object>singletonMap("limit", 2));
        repo.add(new ChildEventRegistration(repo, new SplashResultHandler(null), query));
        // The loader later looks the query up with a separate LoadRequest(1), so this relies on
        // equal numbers matching as keys.
        owner.queries.put(new LoadRequest(1), query);

        // The slash in "b/c" nests c under b. Both a and b are new under scores, giving
        // CHILD_ADDED for a, then b.
        List<?> events = (List<?>) new ValueLoader(owner, new LoadRequest(1), scores, map("a", "1", "b/c", "2")).call();
        assertEquals(map("a", "1", "b", map("c", "2")), repo.root.at(scores).getValue());
        assertEquals(List.of("a", "b"), changed(events, EventType.CHILD_ADDED));

        // Only b/c moves from "2" to "3". Unchanged a gives no event and b is reported as
        // CHILD_CHANGED.
        events = (List<?>) new ValueLoader(owner, new LoadRequest(1), scores, map("a", "1", "b/c", "3")).call();
        assertEquals(map("a", "1", "b", map("c", "3")), repo.root.at(scores).getValue());
        assertEquals(List.of("b"), changed(events, EventType.CHILD_CHANGED));

        // No query is filed under LoadRequest(2): the call returns no events and the scores tree
        // keeps its earlier value.
        events = (List<?>) new ValueLoader(owner, new LoadRequest(2), scores.child("d"), map("e", "4")).call();
        assertTrue(events.isEmpty());
        assertEquals(map("a", "1", "b", map("c", "3")), repo.root.at(scores).getValue());
    }

    @Test
    public void prefsEntryVisitorExportsTagSetPathsAndValues() {
        Map<String, Object> values = map("vip_info/spin_cnt", "5", "offer", map("o1", "x", "o2", 3L));
        Map<String, Object> exported = new HashMap<>();
        // Folding from the root must rebuild the input exactly. "vip_info/spin_cnt" comes back as
        // the same slash-joined key, and "offer" as a nested map keeping the Long 3L.
        TagSet.fromMap(values).tree.fold(QueryPath.ROOT, new PrefsEntryVisitor(exported), null);
        assertEquals(values, exported);
    }
}
