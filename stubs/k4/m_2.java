// Stands in for the database's query: its repo (a), path (b) and params (c).
package k4;

import java.util.Collections;
import java.util.Map;
import query.QueryPath;
import query.RepoHandle;

public class m_2 {
    public final RepoHandle a;
    public final QueryPath b;
    /** References are default queries: no ordering or limits. */
    public final Map<String, Object> c = Collections.emptyMap();

    public m_2(RepoHandle a, QueryPath b) {
        this.a = a;
        this.b = b;
    }
}
