// Stands in for the database's operation source: a server load for a tagged query.
package operation;

import java.util.Map;

public final class LoadSource {
    public final Map<String, Object> params;

    public LoadSource(Map<String, Object> params) {
        this.params = params;
    }

    public static LoadSource forParams(Map<String, Object> params) {
        return new LoadSource(params);
    }
}
